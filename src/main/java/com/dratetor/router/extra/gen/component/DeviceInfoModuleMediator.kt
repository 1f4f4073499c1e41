/*
 * Asks initAutowired to fill the appTool and screenTool fields of DeviceInfoModule with the listed
 * protocol types.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired

@Synchronized
fun initAutowiredDeviceInfoModule() {
    initAutowired("appTool;screenTool", "sdk.proxy.component.react.module.DeviceInfoModule", "sdk.proxy.protocol.AppToolProtocol;sdk.proxy.protocol.ScreenToolProtocol")
}
