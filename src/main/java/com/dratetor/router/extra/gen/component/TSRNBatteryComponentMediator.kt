/*
 * Registers one lazily created battery component with the router helpers, then runs its autowiring
 * in a separate synchronized function.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.battery.TSRNBatteryComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

val tSRNBatteryComponent: TSRNBatteryComponent by lazy {
    TSRNBatteryComponent()
}

@Synchronized
fun initTSRNBatteryComponent() {
    initComponent(tSRNBatteryComponent, 0, "android_battery")
    adjustComponent(tSRNBatteryComponent, "default", "")
    // One entry whose first and second fields differ (BatteryLevel and getBatteryLevel) and whose
    // type and sixth fields are empty.
    initEvent("BatteryLevel;getBatteryLevel;;0;DEFAULT;;", tSRNBatteryComponent)
}

@Synchronized
fun initAutowiredTSRNBatteryComponent() {
    initAutowired("", tSRNBatteryComponent, "")
}
