/*
 * Exposes a React Native module named TSRNDeviceCapsBridge with one callable method taking a
 * mainland flag and a type string.
 */
package com.ft.plugin.devicecap

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class TSRNDeviceCapsBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName(): String {
        return "TSRNDeviceCapsBridge"
    }

    /**
     * 获取设备能力
     */
    @ReactMethod
    fun doGetDeviceCaps(isMainLand: Int, type: String) {
    }
}
