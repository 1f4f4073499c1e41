/*
 * Stands in for React Native's Android library (no JS engine here): SoLoader, which loads React
 * Native's native libraries. There are none here; it only remembers that it was initialised, which the
 * React instance requires before it creates its context.
 */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    private static volatile boolean initialized;

    public static void init(Context context, boolean nativeExopackage) {
        if (context == null) {
            throw new IllegalArgumentException("SoLoader.init needs a context");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
