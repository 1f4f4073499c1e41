package com.ft.plugin

import android.view.Gravity
import android.widget.Toast
import com.facebook.react.bridge.Promise
import com.dratetor.router.pool.ProxyPool

// Toasts of TSRNToastBridge, run on the main thread. duration: Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).

fun showWithDurationTask(message: String, duration: Int) {
    Toast.makeText(ProxyPool.getInstance().context, message, duration).show()
}

fun showTask(message: String) = showWithDurationTask(message, Toast.LENGTH_SHORT)

// gravity: a Gravity value (TOP 48, BOTTOM 80, CENTER 17).
fun showWithGravityTask(message: String, duration: Int, gravity: Int) {
    Toast.makeText(ProxyPool.getInstance().context, message, duration).apply { setGravity(gravity, 0, 0) }.show()
}

// Resolves once the toast is shown.
fun displayTask(message: String, duration: Int, promise: Promise) {
    showWithGravityTask(message, duration, Gravity.CENTER)
    promise.resolve(null)
}
