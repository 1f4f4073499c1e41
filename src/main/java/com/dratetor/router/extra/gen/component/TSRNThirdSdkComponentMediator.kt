/*
 * Registers one lazily created third-party SDK component with the router, giving setup an extra
 * name, and performs its autowiring in a separate function that also holds this file's lock.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.thirdsdk.TSRNThirdSdkComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

val tSRNThirdSdkComponent: TSRNThirdSdkComponent by lazy {
    TSRNThirdSdkComponent()
}

@Synchronized
fun initTSRNThirdSdkComponent() {
    initComponent(tSRNThirdSdkComponent, 0, "ThirdSDK")
    adjustComponent(tSRNThirdSdkComponent, "default", "")
    initEvent("", tSRNThirdSdkComponent)
}

@Synchronized
fun initAutowiredTSRNThirdSdkComponent() {
    initAutowired("", tSRNThirdSdkComponent, "")
}
