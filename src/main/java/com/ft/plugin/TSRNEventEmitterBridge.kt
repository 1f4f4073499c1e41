package com.ft.plugin

import bjm.fastjson.JSON
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.utils.Params

/**
 * JS events to the components (as EventModule.eventHandle); JS listens here for the events the
 * bridges emit (e.g. BridgeComponent's DataFlowToJavaScript).
 */
class TSRNEventEmitterBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    override fun getName() = "TSRNEventEmitterBridge"

    @ReactMethod
    fun eventHandle(eventName: String, eventData: String) {
        if (eventName.startsWith("before_") || eventName.startsWith("after_")) {
            ComponentEventHelper.eventHandler(eventName, eventData)
            return
        }
        try {
            val params = Params()
            params.setParams(JSON.parseObject(eventData) as Map<String, Any>)
            ComponentEventHelper.eventHandler(eventName, params)
        } catch (e: Exception) {
            ComponentEventHelper.eventHandler(eventName, eventData)
        }
    }

    // NativeEventEmitter on the JS side calls these two.
    @ReactMethod
    fun addListener(eventName: String) {
    }

    @ReactMethod
    fun removeListeners(count: Int) {
    }
}
