/*
 * Registers a lazily created ProjectToolComponent with the router, giving it an empty event table
 * and four autowired fields.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.ProjectToolComponent

val projectToolComponent: ProjectToolComponent by lazy { ProjectToolComponent() }

@Synchronized
fun initProjectToolComponent() {
    initComponent(projectToolComponent, 0)
    adjustComponent(projectToolComponent, "default", "")
    initEvent("", projectToolComponent)
}

@Synchronized
fun initAutowiredProjectToolComponent() {
    // Names and types pair by position: appTool, spTool, stringTool and fileTool go with the
    // AppTool, SPTool, StringTool and FileTool protocols.
    initAutowired("appTool;spTool;stringTool;fileTool", projectToolComponent, "sdk.proxy.protocol.AppToolProtocol;sdk.proxy.protocol.SPToolProtocol;sdk.proxy.protocol.StringToolProtocol;sdk.proxy.protocol.FileToolProtocol")
}
