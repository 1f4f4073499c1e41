/*
 * Wraps one lazily created general component for the router: its init function runs setup,
 * adjustment and event registration on that instance in a fixed order, and a second function runs
 * autowiring for it.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.component.TSGeneralComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

val tSGeneralComponent: TSGeneralComponent by lazy {
    TSGeneralComponent()
}

@Synchronized
fun initTSGeneralComponent() {
    initComponent(tSGeneralComponent, 0)
    adjustComponent(tSGeneralComponent, "default", "")
    initEvent("", tSGeneralComponent)
}

@Synchronized
fun initAutowiredTSGeneralComponent() {
    initAutowired("", tSGeneralComponent, "")
}
