/*
 * Receives calls from the host application, its activity and the game, and forwards each one to
 * one of four agents. It creates the agents with itself as their shared AgentContext: application
 * lifecycle, activity lifecycle, components and channel. Most members only delegate and return the
 * agent's result. isInit, getExt, the imei and adCode readers and the listener setter instead go
 * straight to ComponentPool, ChannelHelper or ProxyPool.
 */
package com.dratetor.router.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import bjm.fastjson.JSONObject
import com.dratetor.router.agent.ActivityLifecycleAgent
import com.dratetor.router.agent.ApplicationLifecycleAgent
import com.dratetor.router.agent.ChannelComponentAgent
import com.dratetor.router.agent.ComponentAgent
import com.dratetor.router.helper.ChannelHelper
import com.dratetor.router.internal.AgentContext
import com.dratetor.router.listener.ComponentBasicEventListener
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

/**
 * 代理入口: the host application, the activity and the game call it. It is the context every agent
 * shares and hands each call to the agent for it.
 */
@Suppress("UNCHECKED_CAST")
class Proxyer private constructor() : AgentContext() {

    /**
     * Built once when the companion initialises, and the private constructor forbids other
     * instances; JvmField instance and JvmStatic getInstance give Java both a field and a getter
     * for the same object.
     */
    companion object {
        @JvmField
        val instance = Proxyer()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Superclass initialisation runs first, so the consumers declared in AgentContext already
     * exist when each agent receives this object as its context.
     */
    private val applicationLifecycleAgent = ApplicationLifecycleAgent(this)
    private val activityLifecycleAgent = ActivityLifecycleAgent(this)
    private val componentAgent = ComponentAgent(this)
    private val channelComponentAgent = ChannelComponentAgent(this)

    // region Application
    fun attachBaseContext(application: Application) = applicationLifecycleAgent.attachBaseContext(application)

    fun applicationOnCreate() = applicationLifecycleAgent.onCreate()

    val resources: Resources get() = applicationLifecycleAgent.getResources()

    val theme: Resources.Theme get() = applicationLifecycleAgent.getTheme()

    /**
     * A null from the agent becomes a NullPointerException here, so callers never receive null
     * from this method.
     */
    fun getSystemService(name: String): Any = applicationLifecycleAgent.getSystemService(name)!!

    /**
     * Named apart from the activity's onConfigurationChanged below, because two members with the
     * same name and one Configuration parameter could not both be declared.
     */
    fun applicationOnConfigurationChanged(newConfig: Configuration) = applicationLifecycleAgent.onConfigurationChanged(newConfig)

    fun onLowMemory() = applicationLifecycleAgent.onLowMemory()

    fun onTerminate() = applicationLifecycleAgent.onTerminate()

    fun onTrimMemory(level: Int) = applicationLifecycleAgent.onTrimMemory(level)
    // endregion

    // region Activity
    fun setContext(context: Context) = activityLifecycleAgent.setContext(context)

    val context: Context get() = componentAgent.getContext()

    fun onCreate(activity: Activity) = activityLifecycleAgent.onCreate(activity)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) =
        activityLifecycleAgent.onActivityResult(requestCode, resultCode, data)

    fun onNewIntent(intent: Intent) = activityLifecycleAgent.onNewIntent(intent)

    fun onConfigurationChanged(newConfig: Configuration) = activityLifecycleAgent.onConfigurationChanged(newConfig)

    /**
     * The cast only changes Array<out String> to Array<String> to match the agent's parameter; the
     * same array object is passed on, not a copy.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        activityLifecycleAgent.onRequestPermissionsResult(requestCode, permissions as Array<String>, grantResults)

    fun onDestroy() = activityLifecycleAgent.onDestroy()

    fun onBackPressed() = activityLifecycleAgent.onBackPressed()

    fun onPause() = activityLifecycleAgent.onPause()

    fun onStart() = activityLifecycleAgent.onStart()

    fun onStop() = activityLifecycleAgent.onStop()

    fun onRestart() = activityLifecycleAgent.onRestart()

    fun onResume() = activityLifecycleAgent.onResume()
    // endregion

    // region Component
    fun init(params: Map<String, Any>) = componentAgent.init(params)

    /**
     * The channel component reports its own init (EventManage initFinish); no channel counts as not
     * initialised.
     */
    fun isInit(): Boolean = ComponentPool.instance.channelComponent?.isInit ?: false

    /**
     * Assignment replaces any listener set before; the listener is kept on ProxyPool's shared
     * instance, not on this object.
     */
    fun setComponentBasicEventListener(listener: ComponentBasicEventListener) {
        ProxyPool.instance.componentBasicEventListener = listener
    }

    /**
     * A property imei and a function getImei would both compile to getImei() on the JVM. JvmName
     * renames the property's getter to imeiProperty, so Kotlin code can write imei and Java code
     * calls getImei, and both reach ChannelHelper. adCode below follows the same pattern.
     */
    val imei: String @JvmName("imeiProperty") get() = ChannelHelper.getImei()

    fun getImei(): String = ChannelHelper.getImei()

    val adCode: String @JvmName("adCodeProperty") get() = ChannelHelper.getAdCode()

    fun getAdCode(): String = ChannelHelper.getAdCode()

    /**
     * Null when the pool has no channel component; otherwise whatever that component's ext returns
     * for the order.
     */
    fun getExt(info: ZhifuInfo): String? = ComponentPool.instance.channelComponent?.ext(info)

    fun eventHandler(eventName: String): String = componentAgent.eventHandler(eventName)

    fun eventHandler(eventName: String, content: String): String = componentAgent.eventHandler(eventName, content)

    fun eventHandler(eventName: String, params: Params): String = componentAgent.eventHandler(eventName, params)

    /**
     * Same call as the String overload, with the result cast to T. Because T is erased, the cast
     * checks nothing here, and a wrong T shows up as a ClassCastException where the caller uses
     * the value.
     */
    fun <T> eventHandler(eventName: String): T = componentAgent.eventHandler(eventName) as T

    fun <T> eventHandler(eventName: String, content: String): T = componentAgent.eventHandler(eventName, content) as T

    fun <T> eventHandler(eventName: String, params: Params): T = componentAgent.eventHandler(eventName, params) as T
    // endregion

    // region Channel
    fun login(params: Params?) = channelComponentAgent.login(params)

    fun logout() = channelComponentAgent.logout()

    fun zhifu(info: ZhifuInfo) = channelComponentAgent.zhifu(info)

    /**
     * Skipped while the pool's interruptedExitGame says so.
     */
    fun exitGame() {
        if (ProxyPool.instance.interruptedExitGame()) return
        channelComponentAgent.exitGame()
    }

    fun loginRequestParams(params: HashMap<String, String?>) =
        channelComponentAgent.loginRequestParams(params)

    fun zhifuRequestParams(params: HashMap<String, String?>) =
        channelComponentAgent.zhifuRequestParams(params)

    fun sdkLoginFinish(info: ChannelInfo) = channelComponentAgent.sdkLoginFinish(info)

    fun loginSuccessParams(objJson: JSONObject) = channelComponentAgent.loginSuccessParams(objJson)

    fun initSuccessParams(objJson: JSONObject) = channelComponentAgent.initSuccessParams(objJson)

    fun createRole(params: Params?) = channelComponentAgent.createRole(params)

    fun enterGame(params: Params?) = channelComponentAgent.enterGame(params)

    fun levelChange(params: Params?) = channelComponentAgent.levelChange(params)
    // endregion
}
