/* Stand-in for the TapTap SDK (com.taptap.sdk.core.TapTapSdk): init keeps the options; sign-in needs it first. */
package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;

public class TapTapSdk {
    private static volatile TapTapSdkOptions options;

    public static void init(Context context, TapTapSdkOptions sdkOptions, TapTapComplianceOptions compliance) {
        options = sdkOptions;
    }

    public static boolean isInitialized() {
        return options != null;
    }
}
