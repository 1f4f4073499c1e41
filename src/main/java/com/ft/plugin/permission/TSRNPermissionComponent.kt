package com.ft.plugin.permission

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.protocol.function.PermissionProtocol
import com.dratetor.router.utils.Params
import com.dratetor.sdkpermission.EasyPermission
import com.dratetor.sdkpermission.PermissionResultCallBack
import com.dratetor.sdkpermission.util.findDeniedPermissions

/**
 * Runtime permissions for the game. params "permissions": permission names joined by a backtick.
 */
class TSRNPermissionComponent : ExtendServiceComponent(), PermissionProtocol {

    companion object {
        private const val REQUEST_CODE = 224
    }

    private var easyPermission: EasyPermission? = null

    /**
     * The game gets doRequestPermissions: success when all are granted, else fail (msg "rational"
     * when only the settings page can grant them now).
     */
    fun doRequestPermissions(params: Params) {
        val activity = activity ?: return
        val answer = { granted: Boolean, msg: String ->
            gameProxyTool()?.run {
                callUnity((if (granted) createEventWithSuccess("doRequestPermissions", msg)
                else createEventWithFail("doRequestPermissions", msg)).toString())
            }
        }
        easyPermission = EasyPermission.with(activity, object : PermissionResultCallBack {
            override fun onBasicPermissionSuccess() {
                answer(true, "")
            }

            override fun onBasicPermissionFailed() {
                answer(false, "")
            }

            override fun onBasicPermissionFailedNeedRational() {
                answer(false, "rational")
            }
        })
        easyPermission?.requestPermissions(activity, permissions(params), REQUEST_CODE)
    }

    /**
     * The game gets doHasSelfPermissions: success when all are granted, else fail.
     */
    fun doHasSelfPermissions(params: Params) {
        val granted = findDeniedPermissions(context, *permissions(params)).isEmpty()
        gameProxyTool()?.run {
            callUnity((if (granted) createEventWithSuccess("doHasSelfPermissions", "")
            else createEventWithFail("doHasSelfPermissions", "")).toString())
        }
    }

    fun doOpenPermissionSetting() {
        activity?.let { ToolHelper.projectTool()?.openPermissionSettingActivity(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        activity?.let { easyPermission?.handleResult(it, requestCode, permissions, grantResults) }
    }

    private fun permissions(params: Params) =
        params.getString("permissions").split("`").filter { it.isNotEmpty() }.toTypedArray()
}
