/*
 * Exposes the project configuration held by ProxyPool to React Native JavaScript. At construction
 * inject is run on the module, getConstants then flattens ProjectInfo, per-plugin sdk.xml init
 * params and device data into one map, and the @ReactMethod functions answer single queries
 * through promises or write values back into the pool. Every ProjectInfo read goes through
 * projectInfo(), so no ProjectInfo is cached in the module.
 */
package sdk.proxy.component.react.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.utils.ReflectUtils
import com.dratetor.router.helper.ChannelHelper
import com.dratetor.router.helper.ParamsHelper
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.model.ProjectInfo
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.CollectionProtocol
import com.dratetor.router.utils.Params
import sdk.proxy.protocol.StringToolProtocol

/**
 * 项目信息模块
 *
 */
class ProjectInfoModule(reactContext: ReactApplicationContext): ReactContextBaseJavaModule(reactContext) {

    /**
     * Never assigned in this class's own code; when null, networkInfo falls back to an empty
     * string.
     */
    private var collectionProtocol: CollectionProtocol? = null
    /**
     * While null, the emptiness check in the plugin loop is skipped and only the "{}" test
     * applies.
     */
    private var stringToolProtocol: StringToolProtocol? = null

    init {
        // Runs before any bridge call, so every method sees the protocol fields as inject leaves
        // them.
        inject(this)
    }

    override fun getName(): String {
        // JavaScript finds this module under this exact string, so renaming it breaks the lookup.
        return "ProjectInfoModule"

    }

    override fun getConstants(): MutableMap<String, Any>? {
        val map = mutableMapOf<String, Any>()

        val projectInfo = projectInfo()

        map["channel"] = projectInfo.channel
        // Operator carries the same channel value, just as appCode below repeats appTitle.
        map["Operator"] = projectInfo.channel

        map["appTitle"] = projectInfo.appTitle
        map["appCode"] = projectInfo.appTitle
        map["appKey"] = projectInfo.appKey

        map["serverVersion"] = projectInfo.serverVersion
        map["appId"] = projectInfo.appId

        map["languageName"] = projectInfo.languageName
        map["area"] = projectInfo.area
        map["extraSign"] = projectInfo.extraSign
        map["enterType"] = projectInfo.enterType
        map["proDomain"] = projectInfo.proDomain
        map["sitDomain"] = projectInfo.sitDomain
        map["proxyDomain"] = projectInfo.proxyDomain

        // Counts every current plugin, including ones whose init params the loop below leaves out.
        map["currentPluginsLength"] = projectInfo.currentPlugins.size
        //渠道入口
        map["adCode"] = ChannelHelper.getAdCode()

        //初始化参数
        val params = ProxyPool.getInstance().getField<Params>("RT_SdkXmlParams") ?: Params()
        // A plugin gets an entry only if its sdkParams_<plugin> value is non-empty and not an
        // empty JSON object; for example " {} " trims to "{}" and is dropped. Without
        // RT_SdkXmlParams in the pool, lookups run against a fresh empty Params.
        for (currentPlugin in projectInfo.currentPlugins) {
            val value = ParamsHelper.getSdkXmlProperty("sdkParams_$currentPlugin", params)
            //防空校验
            if((stringToolProtocol==null||!stringToolProtocol!!.isEmpty(value))&&"{}" != value.trim()){
                map["${currentPlugin}_init_params"] = value
            }
        }

        //原生游戏代码
        map["nativeCode"] = projectInfo.nativeCode
        //是否是云测通过的游戏
        map["isYcProxy"] = projectInfo.enterType != 0

        //游戏包名
        map["packageName"] = reactApplicationContext.packageName

        //设备唯一标识
        map["deviceId"] = AppInfoData.getUniqueId()

        //网络信息
        map["networkInfo"] = collectionProtocol?.getSimCardCourtryCodeAndWorkCode()?:""

        //是否忽略云测检查
        map["ignoreYCCheck"] = projectInfo.ignoreYCCheck

        //本地的校验域名
        map["clientDomain"] = projectInfo.clientDomain

        //接入的游戏类型
        map["pType"] = projectInfo.pType

        //区服信息
        map["gameArea"] = projectInfo.gameArea

        //SDK版本
        map["sdkVersion"] = projectInfo.sdkVersion

        //应用名
        map["appName"] = ToolHelper.appTool()?.appName ?: ""

        //bugfly上报
        map["BugFlyID"] = projectInfo.bugFlyId
        map["BugFlyUrl"] = projectInfo.bugFlyUrl

        //sdk.xml中的AppId参数
        map["SdkParamsAppId"] = projectInfo.sdkParamsAppID
        //sdk.xml中的area参数
        map["sdkParamsArea"] = projectInfo.sdkParamsArea

        //新的推送域名
        map["newPushDomain"] = projectInfo.newPushDomain

        //游戏类型
        map["gameAssetsType"] = projectInfo.enterType

        //sdk配置
        map["sdkJson"] = projectInfo.sdkJson

        //不使用的插件集合
        map["disablePlugins"] = projectInfo.disablePlugins

        // The map is built anew on each call from current values, so a later setArea leaves an
        // already returned map unchanged.
        return map
    }

    @ReactMethod
    fun setArea(area: String){
        // Mutates the pool's ProjectInfo, the same accessor every other method reads through.
        projectInfo().area = area
    }

    @ReactMethod
    fun getImei(promise: Promise){
        promise.resolve(AppInfoData.getUniqueId())
    }

    @ReactMethod
    fun getAdCode(promise: Promise){
        promise.resolve(ChannelHelper.getAdCode())
    }

    @ReactMethod
    fun getProjectInfoValue(field: String,promise: Promise){
        try {
            // JavaScript must pass the exact declared field name; the value resolves as its
            // toString(), or null when the field holds null.
            val any: Any? = ReflectUtils.reflect(projectInfo()).field(field).get<Any>()
            promise.resolve(any?.toString())
        } catch (e: Exception) {
            // Any failure, such as an unknown field name, rejects with the exception message.
            promise.reject("E_PROJECT_INFO_FIELD", e.message)
        }
    }

    @ReactMethod
    fun checkMicroPackage(promise: Promise){
        // Resolves the pool's flag directly, as the cloud and full-APK checks below also do.
        promise.resolve(ProxyPool.getInstance().isMicroEnv)
    }

    @ReactMethod
    fun checkMicroCloudPackage(promise: Promise){
        promise.resolve(ProxyPool.getInstance().isCloudEnv)
    }

    @ReactMethod
    fun checkFullApkPackage(promise: Promise){
        promise.resolve(ProxyPool.getInstance().isFullApkEnv)
    }

    @ReactMethod
    fun checkConnectMicroPackage(promise: Promise){
        promise.resolve(projectInfo().isConnectMicroPackage)
    }

    private fun projectInfo():ProjectInfo{
        return ProxyPool.getInstance().projectInfo
    }

    @ReactMethod
    fun setPreStatus(preStatus: String){
        // Only forwards the string; ProxyPool decides what it means.
        ProxyPool.getInstance().setPreStatus(preStatus)
    }
}
