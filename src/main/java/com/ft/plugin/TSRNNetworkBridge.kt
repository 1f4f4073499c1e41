/*
 * Reports the device's network type to JavaScript: status resolves its promise with whatever
 * NetworkUtil.getNetWorkTypeName returns for the React application context, and adds no error
 * handling of its own.
 */
package com.ft.plugin

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.utils.NetworkUtil

class TSRNNetworkBridge(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "TSRNNetworkBridge"
    }

    @ReactMethod
    fun status(promise: Promise) {
        promise.resolve(NetworkUtil.getNetWorkTypeName(reactContext))
    }
}
