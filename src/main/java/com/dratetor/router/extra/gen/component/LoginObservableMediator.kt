/*
 * Fills LoginObservable's appTool, screenTool and stringTool fields, given as a
 * semicolon-separated name list matching the protocol list.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired

@Synchronized
fun initAutowiredLoginObservable() {
    initAutowired("appTool;screenTool;stringTool", "com.GF.framework.observable.LoginObservable", "sdk.proxy.protocol.AppToolProtocol;sdk.proxy.protocol.ScreenToolProtocol;sdk.proxy.protocol.StringToolProtocol")
}
