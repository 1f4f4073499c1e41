/*
 * Registers one lazily created channel component with the router and autowires it in a separate
 * synchronized function.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.TaptapChannelComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

val taptapChannelComponent: TaptapChannelComponent by lazy {
    TaptapChannelComponent()
}

@Synchronized
fun initTaptapChannelComponent() {
    // The extra setup argument holds two names joined by a comma, where the other mediators here
    // pass one or none.
    initComponent(taptapChannelComponent, 0, "taptap,hwy_android_taptap")
    adjustComponent(taptapChannelComponent, "default", "")
    initEvent("", taptapChannelComponent)
}

@Synchronized
fun initAutowiredTaptapChannelComponent() {
    initAutowired("", taptapChannelComponent, "")
}
