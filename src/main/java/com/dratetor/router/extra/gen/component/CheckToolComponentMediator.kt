/*
 * Registers CheckToolComponent on a lazily created instance with initComponent(0), a "default"
 * adjustment, an empty event list and an empty autowired list.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent
import sdk.proxy.component.CheckToolComponent

val checkToolComponent by lazy { CheckToolComponent() }
@Synchronized internal fun initCheckToolComponent() {
    checkToolComponent.initComponent(0)
    checkToolComponent.adjustComponent("default", "")
    "".initEvent(checkToolComponent)
}
@Synchronized internal fun initAutowiredCheckToolComponent() {
    "".initAutowired(checkToolComponent, "")
}
