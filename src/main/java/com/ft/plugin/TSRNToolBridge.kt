/*
 * Gives JavaScript the system clipboard and app meta-data. Copy writes a plain-text clip. Reading
 * resolves the first clip item as text, or an empty string when there is nothing to read.
 * Meta-data lookup is delegated to Utility with the application context.
 */
package com.ft.plugin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.utils.Utility

/**DOC:
  工具类
 */
class TSRNToolBridge(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "TSRNToolBridge"

    @ReactMethod
    fun copyToClipboard(content: String?) {
        try {
            val clipboard = reactContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The content serves as both the clip label and its text.
            val clip = ClipData.newPlainText(content, content) //content label
            clipboard.setPrimaryClip(clip)
        } catch (e: Exception) {
            // Failures are only logged, and JS cannot see them because this method takes no
            // promise.
            e.printStackTrace()
        }
    }

    @ReactMethod
    fun getClipboardContent(promise: Promise) {
        try {
            val clipboard = reactContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboard.hasPrimaryClip()) {
                val clip: ClipData? = clipboard.primaryClip
                if (clip != null && clip.itemCount > 0) {
                    // coerceToText turns non-text items, such as URIs or intents, into text, so
                    // the result is always a string.
                    val text = clip.getItemAt(0).coerceToText(reactContext)
                    promise.resolve(text.toString())
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when there is no clip, the clip has no items, or an exception was thrown, so the
        // promise resolves with an empty string instead of being rejected.
        promise.resolve("")
    }

    @ReactMethod
    fun getMetaData(metaKey: String, promise: Promise) {
        // The looked-up value is resolved as-is, with no fallback here.
        promise.resolve(Utility.getMetaDataString(reactContext, metaKey))
    }
}
