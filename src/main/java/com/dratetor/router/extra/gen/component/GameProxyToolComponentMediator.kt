/*
 * Builds GameProxyToolComponent on first access and registers it with the router, with an empty
 * event table and two autowired fields.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.GameProxyToolComponent

val gameProxyToolComponent: GameProxyToolComponent by lazy { GameProxyToolComponent() }

@Synchronized
fun initGameProxyToolComponent() {
    initComponent(gameProxyToolComponent, 0)
    adjustComponent(gameProxyToolComponent, "default", "")
    initEvent("", gameProxyToolComponent)
}

@Synchronized
fun initAutowiredGameProxyToolComponent() {
    // Names and class names pair by position: reflectTool with ReflectToolProtocol and appTool
    // with AppToolProtocol.
    initAutowired("reflectTool;appTool", gameProxyToolComponent, "sdk.proxy.protocol.ReflectToolProtocol;sdk.proxy.protocol.AppToolProtocol")
}
