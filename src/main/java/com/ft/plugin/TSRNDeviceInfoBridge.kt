/*
 * Gives JS device facts as constants, fixed when React reads them, plus a network-type query it
 * can repeat later.
 */
package com.ft.plugin

import android.os.Build
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.utils.Utility
import com.dratetor.router.helper.ToolHelper

/**
 * Device facts for JS, as DeviceInfoModule gives them.
 */
class TSRNDeviceInfoBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    override fun getName() = "TSRNDeviceInfoBridge"

    /**
     * If either tool is missing, JS receives an empty map with no keys at all, never a partial
     * one.
     */
    override fun getConstants(): MutableMap<String, Any> {
        val device = mutableMapOf<String, Any>()
        val appTool = ToolHelper.appTool() ?: return device
        val screenTool = ToolHelper.screenTool() ?: return device
        // model and netType fall back to "", so a present key always has a non-null value.
        device["model"] = appTool.model ?: ""
        device["screen"] = screenTool.getScreen()
        device["gameVersion"] = appTool.appVersionName
        device["netType"] = appTool.curNetworkType ?: ""
        device["sysVersion"] = Build.VERSION.RELEASE
        device["screenOrientation"] = screenTool.screenOrientation()
        device["isTablet"] = Utility.isTablet(reactApplicationContext)
        device["manufacturer"] = Build.MANUFACTURER
        device["brand"] = Build.BRAND
        return device
    }

    @ReactMethod
    fun getCurNetworkType(promise: Promise) {
        promise.resolve(ToolHelper.appTool()?.curNetworkType ?: "")
    }
}
