/*
 * Creates the NavigationComponent on first use and registers it through initComponent,
 * adjustComponent under "default", and initEvent with no event entries.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent
import com.dratetor.react.component.NavigationComponent

val navigationComponent: NavigationComponent by lazy { NavigationComponent() }

/**
 * Synchronized, so two threads cannot run these steps at the same time.
 */
@Synchronized
fun initNavigationComponent() {
    initComponent(navigationComponent, 0)
    adjustComponent(navigationComponent, "default", "")
    initEvent("", navigationComponent)
}
