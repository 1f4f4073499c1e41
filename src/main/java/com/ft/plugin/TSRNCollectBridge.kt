/*
 * Lets React Native JavaScript report data-collection events through native code. The set… methods
 * store strings in private fields, and two of them also push the value to AppInfoData. Each …Event
 * method builds a new info object from those fields and any call arguments, then hands it with the
 * application context to the ZaltadorCollect singleton. The fields start empty and are never
 * cleared. So call order matters: an event carries whatever was last set, and any value not yet
 * set is sent as an empty string.
 */
package com.ft.plugin

import com.zaltador.collect.ZaltadorCollect
import com.zaltador.collect.config.LocalEnvConstants
import com.zaltador.collect.info.impl.ActivateInfo
import com.zaltador.collect.info.impl.CreateInfo
import com.zaltador.collect.info.impl.EventInfo
import com.zaltador.collect.info.impl.GameDownloadInfo
import com.zaltador.collect.info.impl.GameLoginInfo
import com.zaltador.collect.info.impl.GameStartInfo
import com.zaltador.collect.info.impl.NetWorkErrorInfo
import com.zaltador.collect.info.impl.SDKLoginInfo
import com.zaltador.collect.info.impl.StartInfo
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.jalvivel.foundation.bean.AppInfoData
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger

class TSRNCollectBridge(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * These fields are session state pushed from JavaScript through the setters below. They live
     * as long as the module instance, and each event reads their values at the moment it is
     * called.
     */
    private var ftAccountID: String = ""
    private var ftChannelCode: String = ""
    private var ftAdID: String = ""
    private var ftThirdSdkVersion: String = ""
    private var ftAccountName: String = ""
    private var ftServerID: String = ""
    private var ftRoleID: String = ""
    private var ftRoleName: String = ""
    private var ftRoleLevel: String = ""
    private var ftRoleProfession: String = ""
    private var ftUnionID: String = ""
    private var ftUnionName: String = ""
    private var ftProductID: String = ""
    private var ftGameLanguage: String = ""
    private var ftSDKUuid: String = ""
    private var ftGameRegion: String = ""
    private var ftAppsfleyID: String = ""
    private var ftRoleGender: String = ""
    private var realNameAuthType: String = ""
    val TAG = "Collect"

    /**
     * JavaScript finds this module by this exact string, so changing it breaks every call from the
     * JavaScript side.
     */
    override fun getName(): String {
        return "TSRNCollectBridge"
    }

    /**
     *  激活信息收集
     */
    @ReactMethod
    fun activateCollectEvent() {
        Debugger.info("oldcollect activate")
        val info = ActivateInfo()
        info.advertisementId = ftAdID
        info.productId = ftProductID
        info.sdkChannelCode = ftChannelCode
        info.sdkVersion = ftThirdSdkVersion
        // The safe call leaves appVersion null if appTool() returns null, so the event is still
        // sent.
        info.appVersion = ToolHelper.appTool()?.appVersionName
        info.setAppflyerId(ftAppsfleyID)
        // Activation carries the ad, product, channel and version fields plus ftAppsfleyID, but no
        // account or role fields.
        ZaltadorCollect.getInstance().collectActivate(reactApplicationContext, info)
    }

    /**
     *  启动信息收集
     */
    @ReactMethod
    fun startCollectEvent() {
        Debugger.info("oldcollect collectStart")
        val info = StartInfo()
        info.sdkVersion = ftThirdSdkVersion
        info.adId = ftAdID
        info.appVersion = ToolHelper.appTool()?.appVersionName
        // The start event carries only the SDK version, ad id and app version, so it can be sent
        // before any account or role setter has run.
        ZaltadorCollect.getInstance().collectStart(reactApplicationContext, info)
    }

    /**
     * SDK登录后信息收集
     *
     * @param loginType 登录类型
     *
     */
    @ReactMethod
    fun sdkLoginWithLoginTypeEvent(loginType: String) {
        // The whole body is inside this try. Any exception, including one from the !! on appTool()
        // below, is printed, and only this login event is dropped.
        try {
            Debugger.info("sdk login finish info,sdkversion：$ftThirdSdkVersion")
            val info = SDKLoginInfo()
            info.sdkVersion = ftThirdSdkVersion
            info.loginType = loginType
            info.userId = ftAccountID
            info.appVersion = ToolHelper.appTool()!!.appVersionName
            info.productId = ftProductID
            info.adId = ftAdID
            info.sdkChannel = ftChannelCode
            // extendE5 depends on the collector's environment. Under DOMESTIC it repeats the
            // channel code (for example "c01" gives "c01"); any other environment gets
            // ftAppsfleyID instead.
            if (ZaltadorCollect.getInstance().localEnvConstants == LocalEnvConstants.DOMESTIC) {
                info.setExtendE5(ftChannelCode)
            } else {
                info.setExtendE5(ftAppsfleyID)
            }
            ZaltadorCollect.getInstance().collectSDKLogin(reactApplicationContext, info)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 创建角色信息收集
     */
    @ReactMethod
    fun createRoleCollectEvent() {
        Debugger.info("create role finish info ")
        val info = CreateInfo()
        info.userId = ftAccountID
        info.serverId = ftServerID
        info.roleId = ftRoleID
        info.adId = ftAdID
        info.roleGender = ftRoleGender
        info.sdkVersion = ftThirdSdkVersion
        info.setAppflyerId(ftAppsfleyID)
        ZaltadorCollect.getInstance().collectCreateRole(reactApplicationContext, info)
    }

    /**
     * 游戏登录信息收集
     *
     */
    @ReactMethod
    fun gameLoginCollectEvent() {
        Debugger.info("game login finish info ")
        val info = GameLoginInfo()
        info.userId = ftAccountID
        // Every game login reports the fixed login type "8", while the SDK login above takes its
        // type from the caller.
        info.loginType = "8"
        info.serverId = ftServerID
        info.roleId = ftRoleID
        info.unionId = ftUnionID
        info.unionName = ftUnionName
        info.roleLevel = ftRoleLevel
        info.sdkVersion = ftThirdSdkVersion
        info.roleProfession = ftRoleProfession
        info.adId = ftAdID
        // ftGameRegion wins when it is non-empty. For example, a region of "s1" with auth type "2"
        // gives "s1", and an empty region with auth type "2" gives "2".
        info.setExtendE3(ftGameRegion.takeIf { it.isNotEmpty() } ?: realNameAuthType)
        info.setExtendE5(if (ftAppsfleyID.isNotEmpty()) ftAppsfleyID else "")
        ZaltadorCollect.getInstance().collectGameLogin(reactApplicationContext, info)
    }

    /**
     * 游戏补丁下载
     *
     */
    @ReactMethod
    fun gamePatchDownloadCollectEventType(
            eventType: String?,
            patchId: String?,
            processState: String?,
            errorCode: String?,
            url: String?,
            extraParams: String?
    ) {
        // The six arguments are passed through unchanged. errorInfo is always set to an empty
        // string, and the remaining fields come from stored session state.
        Debugger.info("game downloadpatch finish info ")
        val info = GameDownloadInfo()
        info.eventType = eventType
        info.patchId = patchId
        info.processState = processState
        info.errorCode = errorCode
        info.errorInfo = ""
        info.url = url
        info.extraParams = extraParams
        info.adId = ftAdID
        // Here appTool() must not return null.
        info.appVersion = ToolHelper.appTool()!!.appVersionName
        info.productId = ftProductID
        info.sdkChannel = ftChannelCode
        info.userId = ftAccountID
        info.sdkVersion = ftThirdSdkVersion
        info.serverId = ftServerID
        info.roleId = ftRoleID
        ZaltadorCollect.getInstance().collectGameDownload(reactApplicationContext, info)
    }

    /**
     * SDK补丁下载
     *
     */
    @ReactMethod
    fun sdkPatchDownloadCollectEventType(
            eventType: String?,
            patchId: String?,
            processState: String?,
            errorCode: String?,
            url: String?,
            extraParams: String?
    ) {
        // This fills the same fields as the game patch method above. It differs only in the
        // collector call and in the try/catch, which prints any exception and drops the event.
        try {
            Debugger.info("sdk downloadpatch finish info ")
            val info = GameDownloadInfo()
            info.eventType = eventType
            info.patchId = patchId
            info.processState = processState
            info.errorCode = errorCode
            info.errorInfo = ""
            info.url = url
            info.extraParams = extraParams
            info.adId = ftAdID
            info.appVersion = ToolHelper.appTool()!!.appVersionName
            info.productId = ftProductID
            info.sdkChannel = ftChannelCode
            info.userId = ftAccountID
            info.sdkVersion = ftThirdSdkVersion
            info.serverId = ftServerID
            info.roleId = ftRoleID
            ZaltadorCollect.getInstance().collectSdkPatchDownload(reactApplicationContext, info)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 游戏恢复信息收集
     *
     */
    @ReactMethod
    fun gameResumeCollectEventType(
            eventId: String?,
            startUpType: String?,
            errorCode: String?,
            errorInfo: String?,
            url: String?,
            extraParams: String?
    ) {
        Debugger.info("game startprocess finish info ")
        // Unlike the patch methods, errorInfo comes from the caller, and the result is sent as a
        // GameStartInfo through collectGameStart.
        val info = GameStartInfo()
        info.eventId = eventId
        info.startUpType = startUpType
        info.errorCode = errorCode
        info.errorInfo = errorInfo
        info.url = url
        info.extraParams = extraParams
        info.adId = ftAdID
        info.appVersion = ToolHelper.appTool()?.appVersionName
        info.productId = ftProductID
        info.sdkChannel = ftChannelCode
        info.userId = ftAccountID
        info.sdkVersion = ftThirdSdkVersion
        info.serverId = ftServerID
        info.roleId = ftRoleID
        ZaltadorCollect.getInstance().collectGameStart(reactApplicationContext, info)
    }

    /**
     * Argument names map onto different info fields: errorUrl to askUrl, accessType to askType,
     * and errorInfo to errorMsg. No app version or product id is attached.
     */
    @ReactMethod
    fun netWorkErrorWithErrorUrlEvent(
            errorUrl: String?,
            errorCode: String?,
            errorInfo: String?,
            accessType: String?
    ) {
        Debugger.info("collectError finish info")
        val info = NetWorkErrorInfo()
        info.askType = accessType
        info.askUrl = errorUrl
        info.errorCode = errorCode
        info.errorMsg = errorInfo
        info.sdkVersion = ftThirdSdkVersion
        info.sdkChannel = ftChannelCode
        info.adId = ftAdID
        info.userId = ftAccountID
        info.serverId = ftServerID
        info.roleId = ftRoleID
        ZaltadorCollect.getInstance().collectNetWorkError(reactApplicationContext, info)
    }

    /**
     * moduleID and pageID are non-null Kotlin parameters; the other four may be null. extraParams
     * is written to both eone and extraParams.
     */
    @ReactMethod
    fun eventClickedWithModuleID(
            moduleID: String,
            pageID: String,
            buttonID: String?,
            extraParams: String?,
            ppi: String?,
            url: String?
    ) {
        Debugger.info("collectevent finish info ")
        val info = EventInfo()
        info.sdkVersion = ftThirdSdkVersion
        info.userId = ftAccountID
        info.sdkChannelCode = ftChannelCode
        info.pd = ftProductID
        info.ep = pageID
        info.ed = moduleID
        info.eb = buttonID
        info.ppi = ppi
        info.au = url
        info.eone = extraParams
        info.extraParams = extraParams
        info.adId = ftAdID
        info.serverId = ftServerID
        info.roleId = ftRoleID
        ZaltadorCollect.getInstance().collectEvent(reactApplicationContext, info)
    }

    @ReactMethod
    fun setCollectGameLanguage(language: String) {
        ftGameLanguage = language
    }

    /**
     * The uuid is also written to AppInfoData, so it reaches code beyond this module.
     */
    @ReactMethod
    fun setCollectSDKUuid(uuid: String) {
        ftSDKUuid = uuid
        AppInfoData.setUuid(uuid)
    }

    @ReactMethod
    fun setCollectAccountID(accountID: String) {
        ftAccountID = accountID
    }

    @ReactMethod
    fun setCollectProductID(productID: String) {
        ftProductID = productID
    }

    @ReactMethod
    fun setCollectChannelCode(channelCode: String) {
        ftChannelCode = channelCode
    }

    @ReactMethod
    fun setCollectAdID(adID: String) {
        ftAdID = adID
    }

    /**
     * This value is both cached here for every event and written to AppInfoData.
     */
    @ReactMethod
    fun setCollectThirdSdkVersion(sdkVersion: String) {
        ftThirdSdkVersion = sdkVersion
        AppInfoData.setSdkVersion(sdkVersion)
    }

    @ReactMethod
    fun setCollectAccountName(accountName: String) {
        ftAccountName = accountName
    }

    /**
     * Both this setter and assisTantLoginWithServerID write ftServerID, so whichever runs last
     * decides the server id on later events.
     */
    @ReactMethod
    fun setCollectServerID(serverID: String) {
        ftServerID = serverID
    }

    @ReactMethod
    fun setCollectRoleID(roleID: String) {
        ftRoleID = roleID
    }

    @ReactMethod
    fun setCollectRoleLevel(roleLevel: String) {
        ftRoleLevel = roleLevel
    }

    @ReactMethod
    fun setCollectRoleProfession(roleProfession: String) {
        ftRoleProfession = roleProfession
    }

    @ReactMethod
    fun setCollectUnionID(unionID: String) {
        ftUnionID = unionID
    }

    @ReactMethod
    fun setCollectUnionName(unionName: String) {
        ftUnionName = unionName
    }

    /**
     * This value is read only by gameLoginCollectEvent, and only as the fallback for extendE3 when
     * ftGameRegion is empty.
     */
    @ReactMethod
    fun setRealNameAuthType(realNameAuthType: String) {
        this.realNameAuthType = realNameAuthType
    }

    // 角色所在服
    @ReactMethod
    fun setGameRegion(gameRegion: String) {
        // A non-empty region takes priority over realNameAuthType in the game login's extendE3.
        ftGameRegion = gameRegion
    }

    /**
     * 助手登录后记录服务器id
     *
     * @param serverID 服务器id
     *
     */
    @ReactMethod
    fun assisTantLoginWithServerID(serverID: String) {
        // This writes the same field as setCollectServerID.
        this.ftServerID = serverID
    }

    // AppsFlyerUID
    @ReactMethod
    fun setAppsFlyerUID(afID: String) {
        // Activation, role creation and game login read this value, and SDK login reads it outside
        // the DOMESTIC environment.
        ftAppsfleyID = afID
    }

    @ReactMethod
    fun setCollectRoleGender(roleGender: String) {
        ftRoleGender = roleGender
    }

    // mod进入后后台
    @ReactMethod
    fun modDidEnterBackground() {
    }

    // mod从后台进入前台运行
    @ReactMethod
    fun modWillEnterForeground() {
    }

    @ReactMethod
    fun reportShopItemsCurrency(paramsStr: String) {
    }

    @ReactMethod
    fun setCollectConfig(configParam: ReadableMap) {
    }

    @ReactMethod
    fun setCollectRequestURLType(type: String) {
    }

    @ReactMethod
    fun setCollectSDKIsOnZhiFuState(State: String) {
    }

    @ReactMethod
    fun setSydaTecFirstClientParams(firstClientParams: ReadableMap) {
    }

    @ReactMethod
    fun setSydaTecInitParams(initParams: ReadableMap) {
    }
}
