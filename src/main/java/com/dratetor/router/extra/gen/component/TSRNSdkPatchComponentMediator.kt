/*
 * Creates the TSRNSdkPatchComponent on first use and registers it through initComponent,
 * adjustComponent under "default", and initEvent with no event entries.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent
import com.ft.sdk.patch.TSRNSdkPatchComponent

val tSRNSdkPatchComponent: TSRNSdkPatchComponent by lazy { TSRNSdkPatchComponent() }

/**
 * Synchronized, so two threads cannot run these steps at the same time.
 */
@Synchronized
fun initTSRNSdkPatchComponent() {
    initComponent(tSRNSdkPatchComponent, 0)
    adjustComponent(tSRNSdkPatchComponent, "default", "")
    initEvent("", tSRNSdkPatchComponent)
}
