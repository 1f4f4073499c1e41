package com.ft.plugin.permission

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.utils.Params

/**
 * JS side of TSRNPermissionComponent; the component answers the game as for its own events.
 * permissions: names joined by a backtick.
 */
class TSRNPermissionBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    override fun getName() = "TSRNPermissionBridge"

    private fun component() = ComponentPool.getInstance()
        .getComponent(TSRNPermissionComponent::class.java.canonicalName ?: "") as? TSRNPermissionComponent

    @ReactMethod
    fun doRequestPermissions(permissions: String) {
        currentActivity?.runOnUiThread { component()?.doRequestPermissions(Params().apply { set("permissions", permissions) }) }
    }

    @ReactMethod
    fun doHasSelfPermissions(permissions: String) {
        component()?.doHasSelfPermissions(Params().apply { set("permissions", permissions) })
    }

    @ReactMethod
    fun doOpenPermissionSetting() {
        component()?.doOpenPermissionSetting()
    }
}
