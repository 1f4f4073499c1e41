/*
 * Stand-in for the TapTap SDK's age-compliance check (com.taptap.sdk.compliance.TapTapCompliance).
 * startup() answers the registered callbacks on the main thread with the code set by the system
 * property "taptap.compliance" (500 passed, 1030 play time restricted, 9002 check closed, ...;
 * 500 when unset) and keeps the age range set by "taptap.ageRange" (-1 unknown when unset).
 * exit() answers 1000 (exited).
 */
package com.taptap.sdk.compliance;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TapTapCompliance {
    private static final List<TapTapComplianceCallback> callbacks = new CopyOnWriteArrayList<>();
    private static volatile int ageRange = -1;

    public static void registerComplianceCallback(TapTapComplianceCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public static void unregisterComplianceCallback(TapTapComplianceCallback callback) {
        callbacks.remove(callback);
    }

    public static void startup(Activity activity, String openId) {
        int code = Integer.parseInt(System.getProperty("taptap.compliance", "500"));
        ageRange = code == 500 ? Integer.parseInt(System.getProperty("taptap.ageRange", "-1")) : -1;
        notifyResult(code);
    }

    public static int getAgeRange() {
        return ageRange;
    }

    public static void exit() {
        ageRange = -1;
        notifyResult(1000);
    }

    private static void notifyResult(final int code) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TapTapComplianceCallback callback : callbacks) callback.onComplianceResult(code, null);
        });
    }
}
