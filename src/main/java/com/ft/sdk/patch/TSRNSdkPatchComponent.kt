package com.ft.sdk.patch

import android.content.Context
import bjm.fastjson.JSON
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.protocol.function.react.ReactCodePushProtocol
import com.ft.sdk.patch.helper.CodePushHelper
import com.ft.sdk.patch.helper.TarUtils
import com.ft.sdk.patch.helper.ZipUtils
import com.ft.sdk.patch.manager.SettingsManager
import com.ft.sdk.patch.manager.UpdateManager
import com.ft.sdk.patch.model.PackageInfo

/**
 * Code push: at each start the base bundle of the assets is kept in IndexBundle and the bundle to
 * load is picked (SettingsManager); JS hands it update data, whose patch is downloaded and
 * installed (UpdateManager) for the next start.
 */
class TSRNSdkPatchComponent : ServiceComponent(), ReactCodePushProtocol, ReactBundleProtocol {

    private lateinit var codePushContext: CodePushContext
    private lateinit var settingsManager: SettingsManager

    /** The patch of the bundle handed out at this start, if it is a patch. */
    private var loadedPatchCode: String? = null

    override fun attachBaseContext(context: Context) {
        codePushContext = CodePushContext(context)
        installIndexBundle(context)
        settingsManager = SettingsManager(codePushContext)
        loadedPatchCode = null
    }

    /**
     * Copies the base bundle archive of the assets (zip or tar) into IndexBundle with its MD5
     * (indexVersion.txt) and unpacks it there when it is not the one unpacked before.
     */
    private fun installIndexBundle(context: Context) {
        val assets = context.assets.list("dratetor").orEmpty()
        val (assetPath, file) = when {
            CodePushConstants.BUNDLE_ZIP_NAME in assets -> CodePushConstants.BUNDLE_ZIP_PATH_IN_ASSETS to codePushContext.bundleZipFile
            CodePushConstants.BUNDLE_TAR_NAME in assets -> CodePushConstants.BUNDLE_TAR_PATH_IN_ASSETS to codePushContext.bundleTarFile
            else -> return
        }
        context.assets.open(assetPath).use { input -> file.outputStream().use { input.copyTo(it) } }
        val md5 = ToolHelper.fileTool()?.getFileMD5ToString(file) ?: ""
        if (md5 == codePushContext.indexVersionFile.readText()) return
        codePushContext.indexBundleDir.listFiles()?.filter { it != file }?.forEach { CodePushHelper.deleteFile(it) }
        if (file == codePushContext.bundleZipFile) ZipUtils.unzipFile(file, codePushContext.indexBundleDir)
        else TarUtils.extractFile(file, codePushContext.indexBundleDir)
        codePushContext.indexVersionFile.writeText(md5)
        Debugger.info("[CODE_PUSH] index bundle $assetPath installed, md5 = $md5", TAG)
    }

    override fun getJsBundleFile(bundleName: String): String? {
        val path = settingsManager.getJsBundlePath(bundleName)
        if (path.startsWith(codePushContext.codePushBundlesPath)) {
            loadedPatchCode = codePushContext.localPackageInfo.patchCode
        }
        return path
    }

    override fun getPatchVersionCode(): String? = loadedPatchCode

    /**
     * Downloads the patch the update data names and installs it; the result code
     * (CodePushConstants) is logged, each step is reported by the managers.
     */
    override fun update(updateData: String) {
        val result = try {
            val packageInfo = PackageInfo(JSON.parseObject(updateData))
            val isForceUpdate = packageInfo.jsonObj.getString(CodePushConstants.UPDATE_MODE) ?: CodePushConstants.COMMON_UPDATE
            codePushContext.downloadPackageInfo = packageInfo
            val updateManager = UpdateManager(codePushContext)
            when {
                packageInfo.patchUrl.isEmpty() -> CodePushConstants.ERROR_DOWNLOAD_EMPTY
                packageInfo.crc.isEmpty() -> CodePushConstants.ERROR_CHECK_URL_RESPONSE_CRC_EMPTY
                else -> updateManager.downloadPackage(isForceUpdate).let {
                    if (it == CodePushConstants.SUCCESS) updateManager.install(isForceUpdate) else it
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CodePushConstants.ERROR_CHECK_URL_RESPONSE_JSON
        }
        Debugger.info("[CODE_PUSH] update result = $result", TAG)
    }

    /**
     * Reports the install once the patch installed by the last update has been loaded.
     */
    fun checkReportInstall() {
        val packageInfo = codePushContext.localPackageInfo
        if (packageInfo.needReportInstall) {
            packageInfo.needReportInstall = false
            CodePushHelper.bundleDownloadCollect(packageInfo.jsonObj.getString(CodePushConstants.UPDATE_MODE) ?: CodePushConstants.COMMON_UPDATE,
                    CodePushConstants.COLLECT_PROCESS_STATE_INSTALL_SUCCESS, "", packageInfo.patchCode, packageInfo.patchUrl, "")
        }
    }

    override fun getReactPackage(): TSRNSdkPatchPackage = TSRNSdkPatchPackage()

    override fun moduleName(): String = "TSRNSdkPatchComponent"

    override fun bundleName(): String? = null

    companion object {
        private const val TAG = "TSRNSdkPatchComponent"
    }
}
