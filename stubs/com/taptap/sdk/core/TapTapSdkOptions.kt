/* Stand-in for the TapTap SDK (com.taptap.sdk.core.TapTapSdkOptions): the game's client id and token. */
package com.taptap.sdk.core

class TapTapSdkOptions(
    val clientId: String,
    val clientToken: String,
    val region: Int = 0,
    val preferredLanguage: TapTapLanguage = TapTapLanguage.ZH_HANS
)
