/*
 * Exposes the battery component to React Native; calling init from JavaScript looks the component
 * up in the shared pool by class name and starts it.
 */
package com.ft.plugin.battery

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.utils.Params

class TSRNBatteryBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context){

    override fun getName(): String {
        return "TSRNBatteryBridge"
    }

    @ReactMethod
    fun init() {
        val component = ComponentPool.getInstance()
            .getComponent(TSRNBatteryComponent::class.java.canonicalName ?: "")
        (component as? TSRNBatteryComponent)?.init(Params())
    }
}
