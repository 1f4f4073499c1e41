/*
 * Tracks the battery percentage by registering a receiver for battery-change broadcasts when init
 * runs; getBatteryLevel returns the last computed value as a string, "0" until the first broadcast
 * arrives.
 */
package com.ft.plugin.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.utils.Params
import kotlin.math.floor

class TSRNBatteryComponent : ServiceComponent() {

    private var batteryPercent = 0


    override fun init(params: Params) {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        context.registerReceiver(batteryReceiver, intentFilter)
    }

    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
            // level*100 is integer math before dividing by scale as a double; e.g. level 45, scale
            // 60 gives 4500/60.0 = 75.0, floored to 75.
            batteryPercent = floor(level * 100 / scale.toDouble()).toInt()
            Debugger.info("battery level = $batteryPercent")
        }
    }

    fun getBatteryLevel(): String {
        return "$batteryPercent"
    }
}
