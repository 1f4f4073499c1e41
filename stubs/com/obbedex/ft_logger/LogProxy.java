/*
 * Stand-in for the maker's logger (com.obbedex.ft_logger.LogProxy) on android.util.Log. d/i print
 * only while the log environment is open ("1"); e always prints.
 */
package com.obbedex.ft_logger;

import android.util.Log;

public class LogProxy {
    private static volatile boolean open;

    public static void setIsOpenLogEnv(String value) {
        open = "1".equals(value);
    }

    public static void d(String tag, String msg) {
        if (open) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (open) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
