/*
 * Writes debug and info lines to the Android log, all under one tag.
 */
package com.quareria.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "PolicySplash";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Logged as "key: value" in one line.
     */
    public static void d(String key, String value) {
        Log.d(TAG, key + ": " + value);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
