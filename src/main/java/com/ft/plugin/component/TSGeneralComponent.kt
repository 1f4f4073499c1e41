/*
 * Saves a screenshot file into the device's DCIM gallery and settles a React Native promise with
 * the outcome. On API 29 and above doScreenCapture goes straight to the copy. Below that it asks
 * for write-storage permission through EasyPermission and keeps that helper in a field.
 * onRequestPermissionsResult hands the matching result back to the helper, whose callback then
 * runs the copy or rejects. moveFileToDCIM takes a folder name from the app label and passes the
 * copy to TSGeneralHelper.
 */
package com.ft.plugin.component

import android.Manifest
import android.os.Build
import com.facebook.react.bridge.Promise
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.sdkpermission.EasyPermission
import com.dratetor.sdkpermission.PermissionResultCallBack

class TSGeneralComponent: ExtendServiceComponent() {

    private var easyPermission: EasyPermission? = null

    companion object {
        /**
         * Request code tying the storage permission request to its result; results carrying other
         * codes are ignored by this component.
         */
        private const val REQUEST_CODE_SCREENCAPTURE = 145
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE_SCREENCAPTURE) {
            return
        }
        activity?.let {
            easyPermission?.handleResult(it, requestCode, permissions, grantResults)
        }
    }

    /**
     * 截屏
     */
    fun doScreenCapture(imagePath: String, promise: Promise) {
        activity?.run {
            // From API 29 the helper writes through MediaStore, so no write-storage permission is
            // requested.
            if (Build.VERSION.SDK_INT >= 29) {
                moveFileToDCIM(imagePath,promise)
                return
            }
            easyPermission = EasyPermission.with(this, object : PermissionResultCallBack {
                override fun onBasicPermissionFailed() {
                    notifyScreenCaptureResultToGame(false, promise)
                }

                override fun onBasicPermissionFailedNeedRational() {
                    notifyScreenCaptureResultToGame(false, promise)
                }

                override fun onBasicPermissionSuccess() {
                    moveFileToDCIM(imagePath,promise)
                }
            })
            easyPermission?.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE_SCREENCAPTURE
            )
        }
    }

    fun moveFileToDCIM(imagePath: String, promise: Promise) {
        try {
            var activityTitle: String? = null
            val applicationInfo = activity?.applicationInfo
            activity?.let {
                // Uses the app label when it is a string resource; otherwise it falls back
                // to the project's app title.
                activityTitle = it.resources?.let {
                    it.getString(applicationInfo?.labelRes?.takeIf { res -> res != 0 } ?: return@let null)
                } ?: projectInfo().appTitle
            } ?: run { activityTitle = projectInfo().appTitle }

            TSGeneralHelper.moveFileToDCIM(
                context = context, imagePath, activityTitle ?: "",
                moveFileListener = object : TSGeneralHelper.MoveFileListener {
                    override fun success() {
                        notifyScreenCaptureResultToGame(true, promise)
                    }

                    override fun error() {
                        notifyScreenCaptureResultToGame(false, promise)
                    }

                }
            )
        } catch (e: Exception) {
            // Any exception from the copy, such as a missing source file, rejects the promise
            // instead of escaping to the JavaScript caller.
            e.printStackTrace()
            notifyScreenCaptureResultToGame(false, promise)
        }
    }

    private fun notifyScreenCaptureResultToGame(result: Boolean, promise: Promise, msg: String = "") {
        // Success resolves with an empty string; failure rejects with an Exception whose message
        // is msg, which every caller here leaves empty.
        if (result) promise.resolve("") else promise.reject(Exception(msg))
    }
}
