/*
 * Fills four fields of ReactFoundationActivity: the React helper, code push, multi-bundle and
 * foundation components. The field names and types are given as matching semicolon-separated
 * lists.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired

@Synchronized
fun initAutowiredReactFoundationActivity() {
    initAutowired("reactHelperProtocol;codePushProtocol;multiBundleProtocol;foundationComponent", "sdk.proxy.component.activity.ReactFoundationActivity", "com.dratetor.router.protocol.function.react.ReactHelperProtocol;com.dratetor.router.protocol.function.react.ReactCodePushProtocol;com.dratetor.multibundle.protocol.MultiBundleProtocol;sdk.proxy.component.FoundationComponent")
}
