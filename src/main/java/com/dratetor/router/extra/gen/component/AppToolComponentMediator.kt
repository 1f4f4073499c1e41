/*
 * Registers AppToolComponent with an empty event list. Its autowired setup lists two names, spTool
 * and stringTool, and beside them two protocol class names, SPToolProtocol and StringToolProtocol,
 * in the same order.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent
import sdk.proxy.component.AppToolComponent

val appToolComponent by lazy { AppToolComponent() }
@Synchronized internal fun initAppToolComponent() {
    appToolComponent.initComponent(0)
    appToolComponent.adjustComponent("default", "")
    "".initEvent(appToolComponent)
}
@Synchronized internal fun initAutowiredAppToolComponent() {
    "spTool;stringTool".initAutowired(appToolComponent, "sdk.proxy.protocol.SPToolProtocol;sdk.proxy.protocol.StringToolProtocol")
}
