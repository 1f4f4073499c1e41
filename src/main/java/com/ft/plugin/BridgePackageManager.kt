/*
 * Supplies React Native with the thirteen native bridge modules defined in this package, each
 * built with the given ReactApplicationContext, and registers no custom view managers.
 */
package com.ft.plugin

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * 存放当前桥接类管理, 以便外界获取
 */
class BridgePackageManager : ReactPackage {
    /**
     * A fresh instance of every module is created for each call, all bound to the same context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            TSRNDeviceInfoBridge(reactContext),
            TSRNHUDBridge(reactContext),
            TSRNToastBridge(reactContext),
            TSRNEventEmitterBridge(reactContext),
            TSRNUserDefaultsBridge(reactContext),
            TSRNPersistenceBridge(reactContext),
            TSRNDeviceUtilBridge(reactContext),
            TSRNNetworkBridge(reactContext),
            TSRNEditTextBridge(reactContext),
            TSRNToolBridge(reactContext),
            TSRNAndroidPermissionBridge(reactContext),
            TSRNToolboxBridge(reactContext),
            TSRNEmailBridge(reactContext)
        )
    }

    /**
     * No native views are exposed, so this list is always empty.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        return emptyList()
    }
}
