/*
 * Sends events from native code to JavaScript and builds JSON event payloads. emitEvent packs the
 * event name and content into bridge arguments and calls the JavaScript emit function on the
 * current React context. It prints any exception instead of rethrowing it. generateJson puts both
 * fields into a fastjson object and returns its string.
 */
package com.dratetor.reactnative

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.dratetor.router.internal.Debugger

class RnHelper {
    companion object {
        private const val TAG = "RnHelper"

        fun emitEvent(reactInstanceManager: ReactInstanceManager, eventName: String, content: Any?) {
            Debugger.debug("eventName = $eventName, content = $content", TAG)
            // Null content is sent as an empty string rather than null.
            val nakedContent = content ?: ""
            try {
                val params = Arguments.fromJavaArgs(arrayOf(eventName, nakedContent))
                val currentContext = reactInstanceManager.currentReactContext
                // If either the context or its catalyst instance is null, the safe calls skip
                // sending the event.
                currentContext?.catalystInstance?.callFunction("RCTDeviceEventEmitter", "emit", params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun generateJson(eventName: String?, eventData: Any?) = bjm.fastjson.JSONObject().apply {
            this["eventName"] = eventName
            this["eventData"] = eventData
        }.toString()
    }

    @Deprecated(message = "重点用RnHelper伴生对象里的generateJson方法")
    fun generateJson(eventName: String?, eventData: String?) = bjm.fastjson.JSONObject().apply {
        this["eventName"] = eventName
        this["eventData"] = eventData
    }.toString()

}
