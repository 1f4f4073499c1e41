/*
 * Registers a lazily built FoundationComponent with the router. The first function passes its
 * names, adjustment and event table, and the second passes its field-to-protocol list. Both
 * functions lock on this file's facade class.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.FoundationComponent

val foundationComponent: FoundationComponent by lazy { FoundationComponent() }

@Synchronized
fun initFoundationComponent() {
    initComponent(foundationComponent, 0, "RN-Foundation", "android_foundation_component_rn")
    adjustComponent(foundationComponent, "default", "")
    // Entries are split on backticks and fields on semicolons; only updateRNRunState takes a
    // parameter, a java.lang.String named isRNRunning.
    initEvent("releasePreModal;releasePreModal;;0;DEFAULT;;`updateRNRunState;updateRNRunState;java.lang.String;0;DEFAULT;isRNRunning;", foundationComponent)
}

@Synchronized
fun initAutowiredFoundationComponent() {
    initAutowired("codePushProtocol;reactHelperProtocol", foundationComponent, "com.dratetor.router.protocol.function.react.ReactCodePushProtocol;com.dratetor.router.protocol.function.react.ReactHelperProtocol")
}
