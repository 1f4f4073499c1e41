/*
 * Converts between Base64 and UTF-8 text for JavaScript and returns each result through a promise.
 */
package com.ft.plugin

import android.util.Base64
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**DOC:
  工具盒子
 */
class TSRNToolboxBridge(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "TSRNToolboxBridge"

    @ReactMethod
    fun base64ToString(base64: String, promise: Promise) {
        // Decodes with DEFAULT flags and reads the bytes as UTF-8. Malformed Base64 rejects
        // the promise.
        try {
            promise.resolve(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8))
        } catch (e: IllegalArgumentException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun stringToBase64(content: String, promise: Promise) {
        // DEFAULT flags wrap the output with line breaks every 76 characters and add a trailing
        // newline, so JS receives those characters too.
        promise.resolve(Base64.encodeToString(content.toByteArray(Charsets.UTF_8), Base64.DEFAULT))
    }
}
