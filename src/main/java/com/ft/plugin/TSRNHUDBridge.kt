/*
 * Shows a progress-dialog HUD for React Native. show and display put the dialog over the current
 * activity, and remove dismisses it. Each one does the dialog work inside runOnUiThread, so the
 * calls that arrive from the bridge thread never touch views directly.
 */
package com.ft.plugin

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import sdk.proxy.component.react.widget.ProgressDialogUtil

class TSRNHUDBridge(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "TSRNHUDBridge"
    }

    @ReactMethod
    fun show(msg: String, promise: Promise) {
        // With no current activity nothing is shown and the promise is rejected.
        if (currentActivity == null) {
            promise.reject("E_NO_ACTIVITY", "No current activity")
            return
        }
        // The promise is resolved inside the UI-thread block, so JavaScript hears back only after
        // showProgressDialog has run.
        currentActivity?.apply {
            runOnUiThread {
                ProgressDialogUtil.showProgressDialog(this)
                promise.resolve("")
            }
        }
    }

    @ReactMethod
    fun display(msg: String) {
        currentActivity?.apply {
            runOnUiThread {
                ProgressDialogUtil.showProgressDialog(this)
            }
        }
    }

    @ReactMethod
    fun remove(promise: Promise) {
        // dismissProgressDialog takes no activity, but a current activity is still needed to reach
        // its UI thread.
        currentActivity?.apply {
            runOnUiThread {
                ProgressDialogUtil.dismissProgressDialog()
                promise.resolve("")
            }
        }
    }

}
