/*
 * Exposes two methods to JavaScript. One tells ChannelHelper that the SDK logout has finished, and
 * the other stores the chosen language name in the shared ProxyPool instance.
 */
package com.ft.plugin.thirdsdk

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.helper.ChannelHelper
import com.dratetor.router.pool.ProxyPool

class TSRNThirdSdkModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "TSRNThirdSdkModule"
    }

    /**
     * Called from JavaScript after logout; it only forwards to ChannelHelper.sdkLogoutFinish().
     */
    @ReactMethod
    @Throws(InterruptedException::class)
    fun callPrivacyPolicyAfterLogout() {
        ChannelHelper.sdkLogoutFinish()
    }

    @ReactMethod
    fun setLanguage(language : String){
        // The string is stored as given, with no check, in the ProxyPool singleton.
        ProxyPool.getInstance().currentLanguageName = language
    }
}
