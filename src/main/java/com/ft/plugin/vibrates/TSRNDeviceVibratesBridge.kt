package com.ft.plugin.vibrates

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.utils.Params
import sdk.proxy.component.VibratorComponent

/**
 * JS side of VibratorComponent: one short pulse, or pulses for shakeTime seconds.
 */
class TSRNDeviceVibratesBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    override fun getName() = "TSRNDeviceVibratesBridge"

    private fun component() = ComponentPool.getInstance()
        .getComponent(VibratorComponent::class.java.canonicalName ?: "") as? VibratorComponent

    @ReactMethod
    fun doSinglePointShake() {
        component()?.doSinglePointShake(Params())
    }

    @ReactMethod
    fun doRegularShake(shakeTime: String) {
        component()?.doRegularShake(Params().apply { set("shakeTime", shakeTime) })
    }
}
