/*
 * Lets JS check and request runtime permissions. hasPermissions resolves true when none of the
 * named permissions is denied. requestPermissions builds an EasyPermission whose callback settles
 * the JS promise, stores it in the companion, and asks on the UI thread. The promise settles only
 * when one of the three callbacks runs.
 */
package com.ft.plugin

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.dratetor.sdkpermission.EasyPermission
import com.dratetor.sdkpermission.PermissionResultCallBack
import com.dratetor.sdkpermission.util.findDeniedPermissions

/**
 * Runtime permissions for JS. The answer arrives through BridgeComponent.onRequestPermissionsResult
 * (request code 256), which hands it to [permission].
 */
class TSRNAndroidPermissionBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    /**
     * Shared by all instances. Each request replaces the stored EasyPermission, so the result
     * reaches only the latest request's callback.
     */
    companion object {
        private const val REQUEST_CODE = 256
        var permission: EasyPermission? = null
    }

    override fun getName() = "TSRNAndroidPermissionBridge"

    @ReactMethod
    fun hasPermissions(permissions: ReadableArray, promise: Promise) {
        promise.resolve(findDeniedPermissions(reactApplicationContext, *names(permissions)).isEmpty())
    }

    /**
     * Resolves "success", "failed" (denied) or "rational" (denied for good: only the settings page
     * can grant it now).
     */
    @ReactMethod
    fun requestPermissions(permissions: ReadableArray, promise: Promise) {
        // Rejects with code "-1" when no Activity is attached, before anything is stored.
        val activity = currentActivity ?: return promise.reject("-1", "no activity")
        permission = EasyPermission.with(activity, object : PermissionResultCallBack {
            override fun onBasicPermissionSuccess() = promise.resolve("success")

            override fun onBasicPermissionFailed() = promise.resolve("failed")

            override fun onBasicPermissionFailedNeedRational() = promise.resolve("rational")
        })
        // permission is read when the runnable runs, so if a later request replaced it in between,
        // that later one does the asking.
        activity.runOnUiThread { permission?.requestPermissions(activity, names(permissions), REQUEST_CODE) }
    }

    /**
     * Each element goes through toString, so JS strings pass through unchanged.
     */
    private fun names(permissions: ReadableArray) = permissions.toArrayList().map { it.toString() }.toTypedArray()
}
