/*
 * Registers a lazily built ScreenShotComponent with the router, with one parameterless event,
 * closeSystemScreenShot, and two autowired fields.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.screenshot.kt.ScreenShotComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

val screenShotComponent: ScreenShotComponent by lazy { ScreenShotComponent() }

@Synchronized
fun initScreenShotComponent() {
    initComponent(screenShotComponent, 0)
    adjustComponent(screenShotComponent, "default", "")
    initEvent("closeSystemScreenShot;closeSystemScreenShot;;0;DEFAULT;;", screenShotComponent)
}

@Synchronized
fun initAutowiredScreenShotComponent() {
    // Pairs by position gameProxyToolProtocol with GameProxyToolProtocol and projectToolProtocol
    // with ProjectToolProtocol, both from sdk.proxy.protocol.
    initAutowired("gameProxyToolProtocol;projectToolProtocol", screenShotComponent, "sdk.proxy.protocol.GameProxyToolProtocol;sdk.proxy.protocol.ProjectToolProtocol")
}
