/*
 * Creates ScreenToolComponent on first access and registers it with the router under the default
 * adjustment; the event table and both autowired lists are empty strings.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.ScreenToolComponent

val screenToolComponent: ScreenToolComponent by lazy { ScreenToolComponent() }

@Synchronized
fun initScreenToolComponent() {
    initComponent(screenToolComponent, 0)
    adjustComponent(screenToolComponent, "default", "")
    initEvent("", screenToolComponent)
}

@Synchronized
fun initAutowiredScreenToolComponent() {
    initAutowired("", screenToolComponent, "")
}
