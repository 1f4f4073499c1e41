/*
 * Opens the intelligent customer-service screen from JavaScript and settles the caller's promise.
 * It sets the picker language first, picks an activity to host the screen, and resolves the
 * promise with null when the service's callback runs. The promise is never rejected here.
 */
package com.ft.plugin

import android.app.Activity

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.framework.ImagePicker
import com.dratetor.router.pool.ProxyPool

import org.zaltador.ftintelligentservicelibrary.FTIntelligentService

class TSRNCustomerBridge(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "TSRNCustomerBridge"
    }

    @ReactMethod
    fun openIntelligentServiceWithUrl(ssurl: String, themeColor: String, canBackKey: String, promise: Promise) {
        ImagePicker.setLanguage(ProxyPool.getInstance().getCurrentLanguageName())
        var currentActivity = getCurrentActivity()
        // If no activity is current, this falls back to the ProxyPool context, and that context
        // must be an Activity or the cast throws.
        if (currentActivity == null) currentActivity = ProxyPool.getInstance().context as Activity
        // Only the exact string "1" enables back; any other value, including "true", disables it.
        FTIntelligentService.openIntelligentService(
                currentActivity,
                ssurl,
                themeColor,
                "1" == canBackKey,
        ) { promise.resolve(null) }
    }
}
