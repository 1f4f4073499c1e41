/*
 * Wraps two private SharedPreferences files: one holds general string and boolean settings by key,
 * and the other maps error codes to message text and is only read here. Each call reopens the
 * named file through sp(). Writes go through apply().
 */
package com.jalvivel.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own key/value store, plus the error messages the server sends, kept by error code.
 */
public class SpUtil {
    /**
     * Settings file behind the string and boolean getters and setters.
     */
    private static final String SP_NAME = "ft_foundation_sp";
    /**
     * Error-code file; no method in this class writes to it.
     */
    private static final String SP_ERROR_CODE = "ft_foundation_error_code";

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return sp(context, SP_NAME).getString(key, defValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value, but a process kill before the write finishes can lose it.
        sp(context, SP_NAME).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        return sp(context, SP_NAME).getBoolean(key, defValue);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        sp(context, SP_NAME).edit().putBoolean(key, value).apply();
    }

    public static boolean containsErrorCode(Context context, String errorCode) {
        return sp(context, SP_ERROR_CODE).contains(errorCode);
    }

    public static String getErrorCodeContent(Context context, String errorCode) {
        // An unknown code also gives empty text, so use containsErrorCode to tell a missing code
        // from a stored empty message.
        return sp(context, SP_ERROR_CODE).getString(errorCode, "");
    }
}
