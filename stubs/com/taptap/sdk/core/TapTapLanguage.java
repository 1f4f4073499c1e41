/* Stand-in for the TapTap SDK (com.taptap.sdk.core.TapTapLanguage): the SDK's UI language. */
package com.taptap.sdk.core;

public enum TapTapLanguage {
    ZH_HANS
}
