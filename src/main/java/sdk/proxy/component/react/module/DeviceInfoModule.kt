/*
 * Exposes device, app and screen details to React Native JavaScript as module constants, plus a
 * promise method for the current network type. getConstants needs both appTool and screenTool; if
 * either is null it returns an empty map, so JavaScript sees no device keys at all. The screen
 * orientation comes from the manifest when it names landscape or portrait, and from screenTool
 * otherwise.
 */
package sdk.proxy.component.react.module

import android.os.Build

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.utils.Utility
import com.dratetor.router.process.inject
import com.jaredrummler.apkparser.ManifestUtils

import java.util.Locale

import sdk.proxy.protocol.AppToolProtocol
import sdk.proxy.protocol.ScreenToolProtocol

class DeviceInfoModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private var appTool: AppToolProtocol? = null
    private var screenTool: ScreenToolProtocol? = null

    init {
        // 注入依赖
        inject()
    }
    override fun getName(): String = "DeviceInfoModule"

    override fun getConstants(): MutableMap<String, Any> {
        val device = mutableMapOf<String, Any>()
        if (appTool == null || screenTool == null) {
            return device
        }
        // Null model and network type become empty strings because the map holds non-null values;
        // gameVersion is stored without such a fallback.
        device["model"] = appTool!!.model ?: ""
        device["screen"] = screenTool!!.getScreen()
        device["gameVersion"] = appTool!!.appVersionName
        device["netType"] = appTool!!.curNetworkType ?: ""
        device["sysVersion"] = Build.VERSION.RELEASE  // 获取系统版本
        // A null manifest orientation fails the !! check and lands in the catch, which also falls
        // back to screenTool. Example: "sensorLandscape" lowercased contains "landscape" and gives
        // true, "sensorPortrait" gives false, and "unspecified" is left to screenTool.
        try {
            // 优先使用清单中声明的屏幕方向，未声明横竖屏时再由屏幕工具判断
            val orientation = ManifestUtils.getAppOrientation(reactApplicationContext)!!
            device["screenOrientation"] =
                    if (orientation.lowercase(Locale.getDefault()).contains("landscape")) {
                        true
                    } else if (orientation.lowercase(Locale.getDefault()).contains("portrait")) {
                        false
                    } else screenTool!!.screenOrientation()
        } catch (e: Exception) {
            e.printStackTrace()
            device["screenOrientation"] = screenTool!!.screenOrientation()
        }
        device["isTablet"] = Utility.isTablet(reactApplicationContext)
        device["manufacturer"] = Build.MANUFACTURER
        device["brand"] = Build.BRAND
        return device
    }

    @ReactMethod()
    fun getCurNetworkType(promise: Promise) {
        // Resolves an empty string when appTool is null or reports no network type.
        val netType = appTool?.curNetworkType ?: ""
        promise.resolve(netType);
    }

}
