/*
 * Registers FileToolComponent with no events. Its autowired setup lists two names, appTool and
 * ioToolProtocol, and beside them two protocol class names, AppToolProtocol and IoToolProtocol, in
 * the same order.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent
import sdk.proxy.component.FileToolComponent

val fileToolComponent by lazy { FileToolComponent() }
@Synchronized internal fun initFileToolComponent() {
    fileToolComponent.initComponent(0)
    fileToolComponent.adjustComponent("default", "")
    "".initEvent(fileToolComponent)
}
@Synchronized internal fun initAutowiredFileToolComponent() {
    "appTool;ioToolProtocol".initAutowired(fileToolComponent, "sdk.proxy.protocol.AppToolProtocol;sdk.proxy.protocol.IoToolProtocol")
}
