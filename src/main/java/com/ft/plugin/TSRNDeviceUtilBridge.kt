/*
 * Answers JS whether the device is a simulator or a tablet, resolving each promise with the
 * helper's result for the application context.
 */
package com.ft.plugin

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.utils.CheckSimulator
import com.jalvivel.foundation.utils.Utility

class TSRNDeviceUtilBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    override fun getName() = "TSRNDeviceUtilBridge"

    @ReactMethod
    fun isSimulator(promise: Promise) {
        promise.resolve(CheckSimulator.isSimulator(reactApplicationContext))
    }

    @ReactMethod
    fun isTablet(promise: Promise) {
        promise.resolve(Utility.isTablet(reactApplicationContext))
    }
}
