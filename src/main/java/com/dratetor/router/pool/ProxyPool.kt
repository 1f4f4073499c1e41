/*
 * Holds process-wide state in one lazily created instance. That state is the Android context and
 * application, the listeners, the role and project info, and a string-keyed Params store for
 * runtime fields such as the language and the pre-release flag. The lateinit context must be set
 * before getString or getResourceId run, and componentBasicEventListener must be set before
 * defaultPredicate is invoked, or the access throws. The environment checks read projectInfo and,
 * for the micro package case, a component looked up in ComponentPool.
 */
package com.dratetor.router.pool

import android.app.Application
import android.content.Context
import com.obbedex.ft_logger.LogProxy
import com.dratetor.router.component.BaseComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.listener.ComponentBasicEventListener
import com.dratetor.router.listener.GlobalListener
import com.dratetor.router.model.ProjectInfo
import com.dratetor.router.model.RoleInfo
import com.dratetor.router.protocol.function.YybMicroCloudProtocol
import com.dratetor.router.utils.Params
import com.dratetor.router.utils.SystemPropUtils

class ProxyPool private constructor() {

    companion object {
        /**
         * Kotlin's lazy initializes under a lock by default, so every caller gets the same
         * ProxyPool.
         */
        val instance: ProxyPool by lazy { ProxyPool() }
        @JvmName("instance") fun getInstance() = instance
    }

    lateinit var context:Context

    lateinit var application: Application

    var globalListener: GlobalListener? = null

    lateinit var componentBasicEventListener: ComponentBasicEventListener

    var roleInfo: RoleInfo = RoleInfo()

    var projectInfo: ProjectInfo = ProjectInfo()

    // 全局 Filter, 返回 false 则过滤掉(即不执行该方法)
    var globalFilter: suspend (BaseComponent<*>) -> Boolean = {true}

    /**
     * Yields true when globalFilter rejects the component, when the wrapped check passes, or when
     * permReady reports the protocol as not ready. globalFilter runs first and short-circuits the
     * rest. The listener's defaultPredicate is consulted only if the component has a title for the
     * current scene; otherwise the wrapped check is true.
     */
    val defaultPredicate: suspend (BaseComponent<*>) -> Boolean = { component ->
        val wrapPredicate:suspend (BaseComponent<*>) -> Boolean = {
            if(component.checkHasTitle(componentBasicEventListener.currentScene())){
                componentBasicEventListener.defaultPredicate(it)
            }else{
                true
            }
        }
        !globalFilter(component) || wrapPredicate(component) || !componentBasicEventListener.permReady(component.protocolName())
    }

    var defaultComponentFlowMap: suspend (BaseComponent<*>,  () -> Unit) -> Unit = { _, block -> block() }

    val mParams = Params()

    var interruptedExitGame: () -> Boolean = { false }

    fun putField(key:String,obj:Any){
        mParams[key] = obj
    }

    /**
     * A missing key yields null, not defaultValue. defaultValue is returned only when the lookup
     * throws, which is why isPreStatus adds its own ?: false.
     */
    fun <T>getField(key:String,defaultValue:T? = null): T?{
        return try {
            mParams[key]?.let{ it as T }
        }catch (e:Exception){
            e.printStackTrace()
            defaultValue
        }
    }

    @get:JvmName("languageName") @set:JvmName("languageName")
    var currentLanguageName: String
        get() = getCurrentLanguageName()
        set(value) = setCurrentLanguageName(value)

    fun setCurrentLanguageName(languageName: String){
        putField(PROJECT_LANGUAGE,languageName)
    }

    // 当前语言
    private val PROJECT_LANGUAGE = "project.language"
    fun getCurrentLanguageName(): String {
        // A language set at runtime overrides projectInfo.languageName.
        return getField<String>(PROJECT_LANGUAGE) ?: projectInfo.languageName
    }

    /**
     * 获取国际化-文本
     */
    fun getString(key:String,language:String = getCurrentLanguageName()):String{
        // Resource names are tried as language_key, then us_key, then en_key, and getIdentifier
        // returns 0 when a name does not exist. For language fr and key ok, fr_ok is tried first;
        // if neither it nor the two fallbacks match a string resource, an empty string is
        // returned.
        var id = getStringId("${language}_$key")
        if(id <= 0) id = getStringId("us_$key")
        if(id <= 0) id = getStringId("en_$key")
        return if(id <= 0) ""
        else context.getString(id)
    }

    fun getStringId(name:String):Int{
        return getResourceId(name, "string")
    }

    /**
     * 获取国际化-id
     */
    fun getResourceId(name:String, type:String):Int{
        return context.resources.getIdentifier(name, type, context.packageName)
    }

    /**
     * 设置预发布状态, 并据此开关日志
     */
    @set:JvmName("preStatus") var preStatus: String
        get() = if (isPreStatus()) "1" else ""
        set(value) = setPreStatus(value)

    /**
     * Stores the flag as a Boolean. Logging turns on when the status is 1 or the
     * log.tag.HWY_LOGGER system property equals DEBUG, and that one decision feeds both Debugger
     * and LogProxy.
     */
    fun setPreStatus(preStatus: String) {
        putField("preStatus", ("1" == preStatus))
        val enableLog = "1" == preStatus || "DEBUG" == SystemPropUtils.getProp("log.tag.HWY_LOGGER")
        Debugger.setEnableLog(enableLog)
        LogProxy.setIsOpenLogEnv(if (enableLog) "1" else "")
    }

    /**
     * 是否是预发布环境
     */
    fun isPreStatus(): Boolean {
        return getField<Boolean>("preStatus",false) ?: false
    }

    /**
     * 是否是云游戏环境
     */
    @get:JvmName("cloudEnv") val isCloudEnv get() = isCloudEnv()
    fun isCloudEnv():Boolean{
        return projectInfo.isCloudGameEnv()
    }

    /**
     * 是否是微端包
     */
    @get:JvmName("microEnv") val isMicroEnv get() = isMicroEnv()
    fun isMicroEnv():Boolean{
        // Besides the project flag, a component registered under YybMicroCloudProtocol's canonical
        // name can report micro mode. A missing or differently typed component counts as false.
        return projectInfo.isMicroPackage() || (ComponentPool.instance.getComponent(YybMicroCloudProtocol::class.java.canonicalName ?: "")?.let{ it as? YybMicroCloudProtocol }?.isMicroEnv() ?: false)
    }

    /**
     * 是否是完整包环境 (非云游戏,微端)
     */
    @get:JvmName("fullApkEnv") val isFullApkEnv get() = isFullApkEnv()
    fun isFullApkEnv():Boolean{
        return !isCloudEnv() && !isMicroEnv()
    }

}
