/*
 * Registers four native modules with React Native: the battery, device-capability, permission and
 * vibration bridges, each built with the same React application context. The package adds no view
 * managers.
 */
package com.ft.plugin

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.ft.plugin.battery.TSRNBatteryBridge
import com.ft.plugin.devicecap.TSRNDeviceCapsBridge
import com.ft.plugin.permission.TSRNPermissionBridge
import com.ft.plugin.vibrates.TSRNDeviceVibratesBridge

class TSRNSystemToolsPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(
            TSRNBatteryBridge(reactContext),
            TSRNDeviceCapsBridge(reactContext),
            TSRNPermissionBridge(reactContext),
            TSRNDeviceVibratesBridge(reactContext),
        )

    /**
     * An empty list means this package adds no native UI components to React Native.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> =
        emptyList()
}
