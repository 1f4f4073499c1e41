/*
 * Each level goes straight to the matching android.util.Log call; the class is open so a subclass
 * given to Debugger.setLogger can redirect lines.
 */
package com.dratetor.router.internal

import android.util.Log

/**
 * Writes the router's log lines to logcat.
 */
open class DefaultLogger {

    open fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    open fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    open fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    open fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
