/*
 * Asks for Android runtime permissions and reports the outcome through one of three callbacks.
 * with() stores the callback in the companion, so every instance shares it and each later call
 * replaces it. permissions() and code() configure the request, and request() asks only for
 * permissions not yet granted. The Activity's permission result must be passed to handleResult on
 * the same instance, which matches the request code and sorts refusals into permanent and ordinary
 * ones.
 */
package com.dratetor.sdkpermission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import com.dratetor.sdkpermission.util.findDeniedPermissions
import com.dratetor.sdkpermission.util.getPermissions
import com.dratetor.sdkpermission.util.isOverMarshmallow

class EasyPermission private constructor(private val context: Context) {

    private var needRequestPermissions: Array<out String>? = null
    /**
     * Used as the request code unless code() or requestPermissions sets another; handleResult
     * ignores results whose code differs.
     */
    private var requestCode = 222

    fun permissions(vararg permissions: String) = apply {
        this.needRequestPermissions = permissions
    }

    fun code(requestCode: Int) = apply {
        this.requestCode = requestCode
    }

    fun request() {
        request(context)
    }

    fun request(context: Context) {
        // With no permissions configured, falls back to the list getPermissions derives from the
        // context, and keeps that list for later calls.
        if (needRequestPermissions.isNullOrEmpty()) {
            needRequestPermissions = getPermissions(context).toTypedArray()
        }
        requestPermissions(context, needRequestPermissions!!, requestCode)
    }

    fun requestPermissions(context: Context, permissions: Array<out String>, requestCode: Int = 222) {
        // When isOverMarshmallow is false, success is reported without checking or asking.
        if (!isOverMarshmallow()) {
            permissionResultCallBack.onBasicPermissionSuccess()
            return
        }
        this.requestCode = requestCode
        val deniedPermissions = findDeniedPermissions(context, *permissions)
        Log.i("EasyPermission", "deniedPermissions = $deniedPermissions")
        if (deniedPermissions.isNotEmpty()) {
            // The context must be an Activity here, or the cast throws ClassCastException; the
            // outcome is reported only once handleResult runs.
            ActivityCompat.requestPermissions(
                context as Activity,
                deniedPermissions.toTypedArray(),
                requestCode
            )
        } else {
            permissionResultCallBack.onBasicPermissionSuccess()
        }
    }

    fun handleResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode != this.requestCode) return

        // ---------------- 检查回调结果 开始 ----------------
        // 通过requestCode来识别是否同一个请求
        val rationalePermissions: MutableList<String> = ArrayList()
        val deniedPermissions: MutableList<String> = ArrayList()
        // 遍历没有通过的权限，分类并加入到对应的集合里
        for (i in grantResults.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permissions[i]
                    )
                ) {
                    //用户选择了禁止不再询问，加入到永久拒绝权限集合中
                    rationalePermissions.add(permissions[i])
                } else {
                    //用户拒绝了该权限，没有选中禁止不再询问，那么加入到拒绝权限集合中
                    deniedPermissions.add(permissions[i])
                }
            }
        }
        Log.i("EasyPermission", "rationalePermissions = $rationalePermissions")
        Log.i("EasyPermission", "deniedPermissions = $deniedPermissions")

        // Permanent refusals take precedence over ordinary ones; an empty grantResults, which
        // Android delivers when the request is interrupted, also counts as failure.
        if (rationalePermissions.isNotEmpty()) {
            permissionResultCallBack.onBasicPermissionFailedNeedRational()
        } else if (deniedPermissions.isNotEmpty() || grantResults.isEmpty()) {
            permissionResultCallBack.onBasicPermissionFailed()
        } else {
            permissionResultCallBack.onBasicPermissionSuccess()
        }
        // ---------------- 检查回调结果 结束 ----------------
    }

    companion object {
        /**
         * Set only by with(); calling request or handleResult before with() throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var permissionResultCallBack: PermissionResultCallBack

        @JvmStatic
        fun with(context: Context, callBack: PermissionResultCallBack): EasyPermission {
            permissionResultCallBack = callBack
            return EasyPermission(context)
        }
    }
}
