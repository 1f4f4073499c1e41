/*
 * Collects project, device, channel and component facts and exposes them as simple getter methods
 * that mostly return strings. Values come from projectInfo(), the app, disk and screen tool
 * helpers, the ComponentPool registry and the component's context. The setters let a caller
 * override the device id, partner id and ad code. When the device id or ad code override is empty,
 * the CollectionProtocol IMEI or the channel tool is used instead. Yes-or-no facts come back as
 * "true"/"false" or "1"/"0" strings rather than booleans.
 */
package sdk.proxy.component

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.CollectionProtocol
import sdk.proxy.protocol.AppToolProtocol
import sdk.proxy.protocol.ChannelToolProtocol
import sdk.proxy.protocol.DiskToolProtocol
import sdk.proxy.protocol.ScreenToolProtocol

class RnGetInformationComponent : ExtendServiceComponent() {
    /**
     * While this is null, adCode() returns an empty string unless an override was set.
     */
    private var channelToolProtocol: ChannelToolProtocol? = null
    /**
     * An empty string means no override is set.
     */
    private var deviceId: String = ""
    private var omCode: String = ""
    private var adCode: String = ""
    // 设备ID set 方法
    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    // 合作方ID set 方法
    fun setOmCode(omCode: String) {
        this.omCode = omCode
    }

    // 广告渠道识别码 set 方法
    fun setAdCode(adCode: String) {
        this.adCode = adCode
    }

    /**
     * 渠道标识
     */
    fun channelCode(): String {
        return projectInfo().channel
    }

    /**
     * 渠道接入SDK版本号
     */
    fun channelVersion():String {
        return projectInfo().sdkVersion
    }

    /**
     * 项目ID
     */
    fun projectId(): String {
        return projectInfo().appId
    }

    /**
     * 广告渠道识别码
     */
    fun adCode(): String {
        // A non-empty value passed to setAdCode takes priority over the channel tool's "adCode"
        // entry.
        if (adCode.isNotEmpty()) return adCode
        return channelToolProtocol?.get("adCode") ?: ""
    }

    /**
     * 设备系统的版本号
     */
    fun systemVersion(): String? {
        return appTool()?.systemVersion
    }
    /**
     * 底层包体版本号
     */
    fun versionName(): String? {
        return appTool()?.appVersionName
    }

    /**
     * 底层包体版本号
     */
    fun versionCode(): String? {
        return appTool()?.appVersionCode
    }

    /**
     * 设备型号
     */
    fun deviceModel(): String? {
        return appTool()?.model
    }

    /**
     * mac 地址
     */
    fun deviceMac(): String? {
        return appTool()?.mac
    }
    /**
     * 设备的唯一性id
     */
    fun deviceId(): String {
        if (deviceId.isNotEmpty()) return deviceId

        // If the canonical name is null, the lookup key is empty. If there is no registered
        // component, or it is not a CollectionProtocol, the method returns "".
        return ((ComponentPool.instance.getComponent(CollectionProtocol::class.java.canonicalName ?: "") as? CollectionProtocol)?.getImei() ?: "")
    }

    fun buglyId(): String {
        return projectInfo().buglyId
    }

    /**
     * 首次上报时间
     */
    fun firstReportTime(): String {
        return projectInfo().firstReportTime
    }

    /**
     * 是否为模拟器
     */
    fun isEmulator(): String {
        // If appTool() is null, the nullable Boolean prints as "null" instead of "true" or
        // "false".
        return (appTool()?.isEmulator).toString()
    }

    /**
     * SD卡总大小
     */
    fun sdTotalSize(): String {
        val space = diskTool()?.totalSpace(true)
        // The !! throws NullPointerException when diskTool() is null. Otherwise the value is
        // divided by 1024 as a float, so 2048 becomes "2.0".
        return "${ space!! / 1024f }"
    }

    /**
     * SD卡可用大小
     */
    fun sdAvailableSize(): String {
        val space = diskTool()?.availableSpace(true)
        return "${ space!! / 1024f }"
    }

    /**
     * 产品代码（应用标题加附加标识）
     */
    fun productCode(): String {
        // Concatenates the two fields with no separator; for example, title "Game" and sign "_x"
        // give "Game_x".
        return java.lang.String.format("%s%s", projectInfo().appTitle, projectInfo().extraSign)
    }

    /**
     * 设备系统的语言
     */
    fun deviceLanguage(): String? {
        return appTool()?.systemLanguageWithArea
    }

    /**
     * 合作方ID
     */
    fun omCode(): String {
        return omCode
    }

    /**
     * 运营商信息
     */
    fun carrier(): String? {
        return appTool()?.simOperator
    }

    /**
     * 运营商信息名称
     */
    fun carrierName(): String? {
        return appTool()?.simOperatorName
    }

    /**
     * gaid
     */
    fun gaid(): String {
        val collectionProtocol = ComponentPool.instance.getComponent(CollectionProtocol::class.java.canonicalName ?: "") as? CollectionProtocol
        // gaid() is called once for the log line and again for the return value.
        Debugger.info("gaid : ${collectionProtocol?.gaid()}", TAG)
        return collectionProtocol?.gaid() ?: ""
    }

    /**
     * 联运类型：enterType 非 0 为 yc，否则为 proxy
     */
    fun proxyType(): String {
        // Any non-zero enterType, such as 2, yields "yc"; only 0 yields "proxy".
        if (projectInfo().enterType != 0){
            return "yc"
        }
        return "proxy"
    }

    /**
     * 是否有自更新组件
     */
    fun isSelfUpdate() : String {
        // Returns "true" when a component is registered under the name "HwyProtocol".
        return (ComponentPool.instance.getComponent("HwyProtocol") != null).toString()
    }

    /**
     * 是否接入分享组件，返回 "1" 或 "0"
     */
    fun isHaveShare() : String {
        val isHaveShareSDK = ComponentPool.instance.getComponent("ShareProtocol") != null
        return if (isHaveShareSDK) "1" else "0"
    }

    /**
     * 渠道UID信息
     */
    fun uid() : String {
        return (ComponentPool.instance.channelComponent?.accountInfo?.uid) ?: ""
    }

    /**
     * 分辨率
     */
    fun resolution() : String? {
        return screenTool()?.getScreen()
    }

    /**
     * SDK区域
     */
    fun sdkRegion() : String {
        return projectInfo().area
    }

    /**
     * SDK登录方式
     */
    fun loginType() : String {
        // Passes the method name and an empty argument to RnComponent.doOtherComponentMethod and
        // stringifies whatever it returns.
        return RnComponent.doOtherComponentMethod("loginType", "", this).toString()
    }

    /**
     * BugFly ID
     */
    fun bugFlyID() : String {
        return projectInfo().bugFlyId
    }

    /**
     * BugFly URL
     */
    fun bugFlyUrl() : String {
        return projectInfo().bugFlyUrl
    }

    /**
     * SDK参数中的AppID
     */
    fun sdkParamsAppId() : String {
        return projectInfo().sdkParamsAppID
    }

    /**
     * 外部缓存目录路径
     */
    fun sdcardCachePath() : String {
        val cacheDir = context.externalCacheDir
        // externalCacheDir is null when shared storage is unavailable, and in that case the !!
        // below throws NullPointerException.
        if (cacheDir != null) cacheDir.mkdirs()
        return cacheDir?.absolutePath!!
    }

    /**
     * 国家地区信息
     */
    fun areaInfo() : String{
        // A missing "areaInfo" field yields an empty string.
        return proxyPool().getField<String>("areaInfo") ?: ""
    }

    companion object {
        /**
         * Used as the log tag for the gaid message.
         */
        val TAG: String = RnGetInformationComponent::class.java.simpleName
    }
}
