/*
 * Exposes toast display to JavaScript. Each bridge method launches a coroutine in GlobalScope on
 * the main dispatcher and passes its arguments to the matching task function. The call therefore
 * returns to JS before the task runs, and only display carries a promise for a result.
 */
package com.ft.plugin

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**DOC:
  Toast
 */
class TSRNToastBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName() = "TSRNToastBridge"

    @ReactMethod
    fun showWithDuration(message: String, duration: Int) {
        GlobalScope.launch(Dispatchers.Main) { showWithDurationTask(message, duration) }
    }

    @ReactMethod
    fun show(message: String) {
        GlobalScope.launch(Dispatchers.Main) { showTask(message) }
    }

    @ReactMethod
    fun showWithGravity(message: String, duration: Int, gravity: Int) {
        GlobalScope.launch(Dispatchers.Main) { showWithGravityTask(message, duration, gravity) }
    }

    @ReactMethod
    fun display(message: String, duration: Int, promise: Promise) {
        // The promise is passed to displayTask, which is left to settle it.
        GlobalScope.launch(Dispatchers.Main) { displayTask(message, duration, promise) }
    }
}
