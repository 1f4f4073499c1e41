/*
 * Exposes one native module to React; the package adds no view managers.
 */
package com.ft.plugin

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * The screenshot JS module (TSRNScreenShotBridge); no views.
 */
class TSRNScreenShotPackage : ReactPackage {
    /**
     * Each call creates a fresh bridge bound to the given context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(TSRNScreenShotBridge(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
