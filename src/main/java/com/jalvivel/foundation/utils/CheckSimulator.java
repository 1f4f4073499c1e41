/*
 * Decides whether the app runs on an emulator: first a chain of checks on Build fields, then the
 * existence of known emulator files. Any single hit returns true.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Emulator detection from the build properties and the files an emulator image carries.
 */
public class CheckSimulator {
    private static final String[] QEMU_FILES = {"/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so"};

    public static boolean isSimulator(Context context) {
        // Matching is by prefix or substring; for example, a PRODUCT of "sdk_gphone" matches
        // startsWith("sdk").
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT) || Build.PRODUCT.startsWith("sdk")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")) {
            return true;
        }
        for (String path : QEMU_FILES) {
            // File.exists returns false both when a path is absent and when it cannot be checked,
            // so an unreadable path counts as not found.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
