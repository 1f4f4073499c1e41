/*
 * Answers named queries about the channel, project, device, account and runtime, mostly as
 * strings, and falls back to "", "0" or "false" when a source is missing. Project settings come
 * from projectInfo(), device data from appTool(), diskTool(), screenTool() and AppInfoData, and
 * account data from the channel component or BaseSdkTools' current passport. When
 * proxyPool().isCloudEnv is true, systemVersion, systemOS, deviceModel, resolution and
 * deviceAndroidID first try a value stored through microTool. They use the local source only if
 * that value is null or empty. enterGame writes a per-uid flag that alreadyCreateRole later reads,
 * so the two depend on the same accountInfo().uid.
 */
package com.dratetor.router.component

import android.provider.Settings
import android.text.TextUtils

import bjm.fastjson.JSONObject

import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.utils.SpUtil
import com.jalvivel.foundation.utils.Utility
import com.dratetor.router.core.Util
import com.dratetor.router.helper.ChannelHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.HwyProtocol
import com.dratetor.router.protocol.function.ShareProtocol
import com.dratetor.router.utils.Params

import java.io.File

import sdk.proxy.component.MicroToolComponent

class GetInformationComponent : ExtendServiceComponent() {

    private var eventManage: EventManageComponent? = null
    private var microTool: MicroToolComponent? = null

    fun channelCode() = projectInfo().channel

    /**
     * sdkJson is parsed only when non-empty, and a missing "channelId" key also gives "", e.g.
     * {"channelId":"12"} yields "12" and {} yields "".
     */
    fun channelId() = projectInfo().sdkJson.run {
        return@run if (this.isNotEmpty()) {
            JSONObject.parseObject(this).getString("channelId") ?: ""
        } else {
            ""
        }
    }

    fun channelVersion() = projectInfo().sdkVersion

    fun projectId() = projectInfo().appId

    /**
     * Returns the ChannelHelper value unchanged when it is non-empty, otherwise "".
     */
    fun adCode() = ChannelHelper.getAdCode().run {
        return@run if (this.isNotEmpty()) {
            this
        } else {
            ""
        }
    }

    fun systemVersion(): String {
        // 优先级: 云端设置值 > 本地API
        if (proxyPool().isCloudEnv) {
            // A null or empty stored "systemVersion" falls through to appTool's value, and a
            // missing appTool yields "".
            microTool?.run {
                val value = this.getLocalSpValue("systemVersion")
                if (value != null && value.isNotEmpty()) {
                    return value
                }
            }
        }
        return appTool()?.systemVersion ?: ""
    }

    fun systemOS(): String {
        // 优先级: 云端设置值 > 本地API
        if (proxyPool().isCloudEnv) {
            microTool?.run {
                // The stored key here is "SystemOS" with a capital S, unlike the other cloud keys.
                val value = this.getLocalSpValue("SystemOS")
                if (value != null && value.isNotEmpty()) {
                    return value
                }
            }
        }
        // Android SDK 只支持安卓系统
        return "android"
    }

    fun versionName(): String {
        return appTool()?.appVersionName ?: ""
    }

    fun versionCode(): String {
        return appTool()?.appVersionCode ?: ""
    }

    fun deviceModel(): String {
        // 优先级: 云端设置值 > 本地API
        if (proxyPool().isCloudEnv) {
            microTool?.run {
                val value = this.getLocalSpValue("deviceModel")
                if (value != null && value.isNotEmpty()) {
                    return value
                }
            }
        }
        return appTool()?.model ?: ""
    }

    fun deviceMac() = AppInfoData.getMac() ?: ""

    fun deviceId() = AppInfoData.getUniqueId() ?: ""

    /**
     * The !! throws NullPointerException when getExternalFilesDir returns null, e.g. when external
     * storage is unavailable.
     */
    fun tinkeApkPath() = context.getExternalFilesDir("")!!.absolutePath + "/tinker/patches/"

    fun buglyId() = projectInfo().buglyId

    fun firstReportTime() = projectInfo().firstReportTime

    fun isEmulator() = (appTool()?.isEmulator ?: false).toString()

    /**
     * The diskTool figure is divided by 1024 as a float, so 2048 becomes "2.0", and a missing
     * diskTool gives "0.0".
     */
    fun sdTotalSize() = ((diskTool()?.totalSpace(true) ?: 0) / 1024.0f).toString()

    fun sdAvailableSize() = ((diskTool()?.availableSpace(true) ?: 0) / 1024.0f).toString()

    /**
     * appTitle and extraSign are joined with no separator.
     */
    fun productCode() = projectInfo().appTitle + projectInfo().extraSign

    /**
     * The "zh-CN" default applies only when appTool() is null.
     */
    fun deviceLanguage() = appTool()?.systemLanguageWithArea ?: "zh-CN"

    fun omCode() = AppInfoData.getUuid() ?: ""

    fun carrier() = appTool()?.simOperator ?: ""

    fun carrierName() = appTool()?.simOperatorName ?: ""

    fun gaid(): String = AppInfoData.getGoogleAdvertisingId()

    fun oaid(): String = AppInfoData.getOaId()

    /**
     * An enterType of 0 gives "proxy", and any other value gives "yc".
     */
    fun proxyType() = if (projectInfo().enterType == 0) "proxy" else "yc"

    /**
     * Returns "true" only when ComponentPool holds a component under HwyProtocol's canonical name
     * that also implements HwyProtocol.
     */
    fun isSelfUpdate() = if (
        (ComponentPool.getInstance()
                .getComponent(HwyProtocol::class.java.canonicalName ?: "")
                as? HwyProtocol) == null) "false" else "true"

    /**
     * Same lookup as isSelfUpdate but for ShareProtocol, reported as "1" or "0".
     */
    fun isHaveShare() = if (
        (ComponentPool.getInstance()
                .getComponent(ShareProtocol::class.java.canonicalName ?: "")
                as? ShareProtocol) == null)
        "0" else "1"

    /**
     * Prefers the channel account uid, then the passport uid, skipping empty values, and returns
     * null when neither is non-empty.
     */
    fun uid(): String? {
        Util.getChannelComponent()?.accountInfo?.uid?.run {
            if (this.isNotEmpty()) {
                return this
            }
        }
        BaseSdkTools.getInstance().currentPassPort?.uid?.run {
            if (this.isNotEmpty()) {
                return this
            }
        }
        return null
    }

    /**
     * Uses the same lookup order as uid().
     */
    fun sdkUid(): String? {
        Util.getChannelComponent()?.accountInfo?.uid?.run {
            if (this.isNotEmpty()) {
                return this
            }
        }
        BaseSdkTools.getInstance().currentPassPort?.uid?.run {
            if (this.isNotEmpty()) {
                return this
            }
        }
        return null
    }

    /**
     * Returns the passport's pp even when it is empty, and returns "" only when the passport or pp
     * is null.
     */
    fun sdkAccountName(): String {
        BaseSdkTools.getInstance().currentPassPort?.pp?.run {
            return this
        }
        return ""
    }

    fun resolution(): String {
        // 优先级: 云端设置值 > 本地API
        if (proxyPool().isCloudEnv) {
            microTool?.run {
                val value = this.getLocalSpValue("resolution")
                if (value != null && value.isNotEmpty()) {
                    return value
                }
            }
        }
        return screenTool()?.screen ?: ""
    }

    fun sdkRegion() = projectInfo().area

    /**
     * A non-empty loginType from eventManage wins, then accountInfo().loginType, and "0" is used
     * when that is empty too.
     */
    fun loginType(): String {
        eventManage?.loginType?.run {
            if (this.isNotEmpty()) {
                return this
            }
        }
        return accountInfo().loginType.run {
            return@run if (this.isNotEmpty()) {
                this
            } else {
                "0"
            }
        }
    }

    fun bugFlyID() = projectInfo().bugFlyId

    fun bugFlyUrl() = projectInfo().bugFlyUrl

    fun sdkParamsAppId() = projectInfo().sdkParamsAppID

    /**
     * mkdirs makes sure the cache directory exists before its path is handed out, and the !!
     * throws when externalCacheDir is null.
     */
    fun sdcardCachePath(): String {
        val cacheFile: File? = context.externalCacheDir
        if (cacheFile != null) {
            cacheFile.mkdirs()
        }
        return cacheFile?.absolutePath!!
    }

    fun areaInfo() = proxyPool().getField<String>("areaInfo") ?: ""

    fun obbCountVal() = projectInfo().obbCount

    /**
     * The checks run in order: the isCloseBugfly meta-data set to "1" forces "0" ahead of
     * everything, then the game's opt-in, then the area rule.
     */
    fun readyInitCrashReport(): String {
        if ("1" == Utility.getMetaDataString(context, "isCloseBugfly")) {
            return "0"
        }
        // The game's own opt-in (SetSDKValue initCrashReport "1").
        if ("1" == proxyPool().getField<String>("initCrashReport")) return "1"

        // For "cn" a non-empty isShowPrivacyPage preference is required, e.g. "" gives "0" and "1"
        // gives "1". A null spTool makes isEmpty() != false true, so the result is "0".
        if ("cn" == projectInfo().area) {
            // 只有国内服才需要在同意隐私政策后启动bugly
            return if (spTool()?.getString("isShowPrivacyPage", "")?.isEmpty() != false) "0" else "1"
        } else {
            return "1"
        }
    }

    fun deviceAndroidID(): String {
        // 优先级: 云端设置值 > 本地API
        if (proxyPool().isCloudEnv) {
            microTool.run {
                this?.getLocalSpValue("deviceAndroidID")?.run {
                    if (this.isNotEmpty()) {
                        return this
                    }
                }
            }
        }

        // A null ANDROID_ID makes the !! throw, and the catch turns that into "".
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)!!
        } catch (ex: Exception) {
            ""
        }
    }

    fun pkgAdPlatform() = AppInfoData.getPackageAdPlatform() ?: ""

    /**
     * A non-empty FIRST_INSTALL_FLAG preference gives "1". When it is empty the result follows
     * File("").exists(), with "0" when it exists, and any exception gives "0".
     */
    fun isFirstInstall() = try {
        val result = if (TextUtils.isEmpty(SpUtil.getStringValue(context, "FIRST_INSTALL_FLAG", ""))) {
            if (File("").exists()) "0" else "1"
        } else {
            "1"
        }
        result
    } catch (ex: Exception) {
        "0"
    }

    fun path(): String {
        return try {
            // Builds <external files dir>/obbedex/<package name>, and returns "" if anything
            // fails.
            val dataPathTemp = application.getExternalFilesDir(null)!!.path + File.separator + "obbedex" + File.separator + context.packageName
            dataPathTemp
        } catch (ex: Exception) {
            ""
        }
    }

    fun isMicroCloudApp() = if (proxyPool().isCloudEnv) "1" else "0"

    fun isFoldDisplay() = if (Utility.isFoldDisplay(context)) "1" else "0"

    /**
     * Reports "1" when the running app version differs from the manifest versionName.
     */
    fun isTinkerVersion() = if (AppInfoData.getAppVersion() != AppInfoData.getManifestVersionName()) "1" else "0"

    /**
     * The stored "ServerID" is returned only when "microRestart" is non-empty, and a null ServerID
     * or spTool gives "".
     */
    fun lastCloudServerId(): String {
        spTool()?.getString("microRestart", "")?.also {
            if (it.isNotEmpty()) {
                spTool()?.getString("ServerID")?.run {
                    return this
                }
            }
        }
        return ""
    }

    fun hwySdkToken() = BaseSdkTools.getInstance().currentPassPort?.token ?: ""

    /**
     * The app key is the channel component's "p2" parameter, or "" when there is no channel
     * component.
     */
    fun sdkParamsAppKey() = ComponentPool.getInstance().channelComponent?.getComponentParams("p2") ?: ""

    /**
     * The current account uid is the preference key, and any non-empty stored value counts as a
     * created role.
     */
    fun alreadyCreateRole(): String {
        val value = spTool()?.getString(accountInfo().uid, "")
        Debugger.info(" get alreadyCreateRole:$value")
        if (!value.isNullOrEmpty()) {
            return "1"
        }
        return "0"
    }

    /**
     * Storing "1" under the uid makes later alreadyCreateRole calls return "1", and the read-back
     * log confirms the write.
     */
    override fun enterGame(params: Params) {
        Debugger.info(" set alreadyCreateRole:${accountInfo().uid}")
        spTool()?.setString(accountInfo().uid, "1")
        Debugger.info(" get alreadyCreateRole:${spTool()?.getString(accountInfo().uid, "")}")
    }
}
