/*
 * Lazily creates one time-tool component and hands it to setup, adjustment and event registration
 * in that order; a separate synchronized function runs its autowiring.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent
import sdk.proxy.component.TimeToolComponent

val timeToolComponent: TimeToolComponent by lazy {
    TimeToolComponent()
}

@Synchronized
fun initTimeToolComponent() {
    initComponent(timeToolComponent, 0)
    adjustComponent(timeToolComponent, "default", "")
    initEvent("", timeToolComponent)
}

@Synchronized
fun initAutowiredTimeToolComponent() {
    initAutowired("", timeToolComponent, "")
}
