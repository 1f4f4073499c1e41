/*
 * Runs permission requests for the game through EasyPermission and reports each outcome as a Unity
 * event. It answers permission checks with "1" or "0" and stores the language and area in the
 * proxy pool. A request's result arrives only when the host forwards onRequestPermissionsResult
 * with this request code. Empty permission names are dropped before any check or request.
 */
package com.dratetor.router.component

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import bjm.fastjson.JSONObject
import com.dratetor.router.protocol.function.CollectionProtocol
import com.dratetor.router.utils.Params
import com.dratetor.sdkpermission.EasyPermission
import com.dratetor.sdkpermission.PermissionResultCallBack
import com.dratetor.sdkpermission.util.findDeniedPermissions
import com.dratetor.sdkpermission.util.getPermissions

/**
 * 通用处理: runtime permissions, language, area and the jump to the app store.
 */
class UniversalComponent : ExtendServiceComponent() {

    companion object {
        /**
         * Results that carry any other request code are ignored.
         */
        private const val REQUEST_CODE = 223
    }

    private var collectionProtocol: CollectionProtocol? = null

    /**
     * Replaced on each request, so a result is handed to the most recently created instance.
     */
    private var easyPermission: EasyPermission? = null

    /**
     * Asks for the manifest's permissions not granted yet. Once they are granted, collection is
     * activated; the game gets doCheckRequisitePermissions.
     */
    fun checkRequisitePermissions() {
        requestPermissions("doCheckRequisitePermissions", getPermissions(context)) {
            collectionProtocol?.run {
                activate()
                start()
            }
        }
    }

    /**
     * params "permissions": permission names joined by a backtick. The game gets doCheckPermissions.
     */
    fun doCheckPermissions(params: Params) {
        // For example, "a`b" becomes [a, b]. An empty string yields [""], which is filtered out
        // before the request.
        requestPermissions("doCheckPermissions", params.getString("permissions").split("`")) {}
    }

    fun gameHasRequisiteSelfPermissions() = hasPermissions(getPermissions(context))

    fun gameHasSelfPermissions(permissions: String) = hasPermissions(permissions.split("`"))

    fun setLanguage(params: Params) {
        proxyPool().currentLanguageName = params.getString("language", "value")
    }

    fun gameArea(value: String) {
        proxyPool().putField("areaInfo", value)
    }

    fun openAppStore(packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // On a device with no store app, the stack trace is only printed and the game is not
            // told.
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        activity?.let { easyPermission?.handleResult(it, requestCode, permissions, grantResults) }
    }

    private fun hasPermissions(permissions: Collection<String>) =
        if (findDeniedPermissions(context, *permissions.filter { it.isNotEmpty() }.toTypedArray()).isEmpty()) "1" else "0"

    private fun requestPermissions(eventName: String, permissions: Collection<String>, onGranted: () -> Unit) {
        // Without a current activity, no permission is requested and the game receives no event.
        val activity = activity ?: return
        // "100" all granted, "101" denied; msg "rational" when only the settings page can grant now.
        val answer = { code: String, msg: String ->
            if (code == "100") onGranted()
            gameProxyTool()?.callUnity(eventName, code, JSONObject(), msg)
        }
        // Every outcome goes through answer, which runs onGranted only for "100" and reports to
        // Unity in every case.
        easyPermission = EasyPermission.with(activity, object : PermissionResultCallBack {
            override fun onBasicPermissionSuccess() {
                answer("100", "")
            }

            override fun onBasicPermissionFailed() {
                answer("101", "")
            }

            override fun onBasicPermissionFailedNeedRational() {
                answer("101", "rational")
            }
        })
        easyPermission?.requestPermissions(activity, permissions.filter { it.isNotEmpty() }.toTypedArray(), REQUEST_CODE)
    }
}
