/*
 * Creates the MultiBundleComponent on first use and registers it through initComponent,
 * adjustComponent under "default", and initEvent with no event entries.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent
import com.dratetor.multibundle.MultiBundleComponent

val multiBundleComponent: MultiBundleComponent by lazy { MultiBundleComponent() }

/**
 * Synchronized, so two threads cannot run these steps at the same time.
 */
@Synchronized
fun initMultiBundleComponent() {
    initComponent(multiBundleComponent, 0)
    adjustComponent(multiBundleComponent, "default", "")
    initEvent("", multiBundleComponent)
}
