/*
 * Builds one tool component on first access, and only once because Kotlin's lazy default is
 * synchronized, then feeds it to setup, adjustment and event registration, with autowiring in a
 * separate call.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent
import sdk.proxy.component.SpToolComponent

val spToolComponent: SpToolComponent by lazy {
    SpToolComponent()
}

@Synchronized
fun initSpToolComponent() {
    initComponent(spToolComponent, 0)
    adjustComponent(spToolComponent, "default", "")
    initEvent("", spToolComponent)
}

@Synchronized
fun initAutowiredSpToolComponent() {
    initAutowired("", spToolComponent, "")
}
