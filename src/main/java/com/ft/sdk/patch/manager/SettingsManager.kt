/*
 * Loads the saved patch record into the shared context on construction, then works out where each
 * named JS bundle should be read from. getJsBundlePath starts from a built-in location. It
 * switches to a patched bundle only when the record matches the native code prefix and the current
 * app version. On the first such use it marks the record as loaded and flags an install report.
 */
package com.ft.sdk.patch.manager

import android.text.TextUtils
import bjm.fastjson.JSONObject
import com.ft.sdk.patch.CodePushContext
import com.ft.sdk.patch.helper.CodePushHelper
import com.ft.sdk.patch.model.PackageInfo
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool
import java.io.File

internal class SettingsManager(context: CodePushContext) : BaseManager(context) {

    private val INDEX_BUNDLE_ASSETS_PATH : String

    init {
        val packageFile = context.codePushPackagePath
        context.localPackageInfo = PackageInfo(
                if (packageFile.exists()) {
                    CodePushHelper.readFromJson(packageFile)
                } else {
                    JSONObject()
                })
        INDEX_BUNDLE_ASSETS_PATH = "assets://"
    }

    fun getJsBundlePath(name: String): String {
        var url = File(context.indexBundleDir, "$name.bundle").run {
            if (exists()) absolutePath
            else "$INDEX_BUNDLE_ASSETS_PATH$name.bundle"
        }
        try {
            val localPackage = context.localPackageInfo
            val projectInfo = ProxyPool.getInstance().projectInfo
            //        当前包与现有补丁版本一样
            val fullName = localPackage.patchFileFullName
            // A record whose name is empty or doesn't begin with the project's native code does
            // not belong to this build, so the whole code push directory is wiped instead.
            if (fullName.isNotEmpty() && fullName.startsWith(projectInfo.nativeCode)) {
                File(File(context.codePushBundlesPath, fullName), "$name.bundle").run {
                    // The patched bundle is used only if it was installed for the running app
                    // version and its file is actually on disk.
                    if (ToolHelper.appTool()?.appVersionName == localPackage.appVersion && exists()) {
                        url = absolutePath
                        collectBundleInstall(localPackage)
                    }
                }
            } else {
                ToolHelper.fileTool()?.deleteAllFilesOfDir(File(context.codePushPath))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Debugger.info("[CODE_PUSH] => bundle path : $url", TAG)
        return url
    }

    /**
     * 首次加载补丁包时标记为已加载，并记录需要上报安装
     */
    private fun collectBundleInstall(localPackageInfo: PackageInfo) {
        // Runs once per installed patch. The "0" flag is flipped to "1" and written back to the
        // package file, so later calls skip this branch.
        if ("0" == localPackageInfo.isCurrentBundleLoad && !TextUtils.isEmpty(localPackageInfo.patchCode)
                && !TextUtils.isEmpty(localPackageInfo.patchUrl)) {
            localPackageInfo.isCurrentBundleLoad = "1"
            localPackageInfo.jsonObj["isCurrentBundleLoad"] = "1"
            CodePushHelper.writeToJson(localPackageInfo.jsonObj, context.codePushPackagePath)
            localPackageInfo.needReportInstall = true
        }
    }

}
