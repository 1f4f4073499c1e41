/*
 * Creates the TsUtilsComponent on first use and registers it through initComponent,
 * adjustComponent under "default", and initEvent with no event entries.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent
import com.dratetor.react.component.TsUtilsComponent

val tsUtilsComponent: TsUtilsComponent by lazy { TsUtilsComponent() }

/**
 * Synchronized, so two threads cannot run these steps at the same time.
 */
@Synchronized
fun initTsUtilsComponent() {
    initComponent(tsUtilsComponent, 0)
    adjustComponent(tsUtilsComponent, "default", "")
    initEvent("", tsUtilsComponent)
}
