/*
 * Creates the TSRNBrowserComponent on first use and registers it through initComponent,
 * adjustComponent under "default", and initEvent with no event entries.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent
import com.ft.plugin.TSRNBrowserComponent

val tSRNBrowserComponent: TSRNBrowserComponent by lazy { TSRNBrowserComponent() }

/**
 * Synchronized, so two threads cannot run these steps at the same time.
 */
@Synchronized
fun initTSRNBrowserComponent() {
    initComponent(tSRNBrowserComponent, 0)
    adjustComponent(tSRNBrowserComponent, "default", "")
    initEvent("", tSRNBrowserComponent)
}
