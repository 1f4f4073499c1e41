/*
 * Forwards Application and Activity lifecycle callbacks, resource lookups and system-service
 * lookups straight to the Proxyer singleton, and routes game messages and key/value reads and
 * writes. For SendToSDKProxy and SetSDKValue, ProxyPool's project flags pick a route. When both
 * micro-cloud flags are set, the MicroCloudProtocol component gets the data. Otherwise the
 * YybMicroCloudProtocol component gets the first chance, and only if it reports the data unsent
 * does the local path run: Proxyer event handlers plus the IntelligentProtocol and
 * ReactConsoleReportProtocol components. Components come from ComponentPool by canonical class
 * name and are skipped when absent or of another type.
 */
package com.GF.framework

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.CloudEventType
import com.dratetor.router.protocol.function.IntelligentProtocol
import com.dratetor.router.protocol.function.MicroCloudProtocol
import com.dratetor.router.protocol.function.YybMicroCloudProtocol
import com.dratetor.router.protocol.function.react.ReactConsoleReportProtocol
import com.dratetor.router.utils.Params
import com.dratetor.session.Dispatcher
import org.json.JSONObject

/**
 * 此类是代理管理类，由游戏主动进行调用
 */
object SDKProxyManager {

    /**
     * One Dispatcher is shared by every SendToSDKProxy call; each message becomes a U3DCall queued
     * here, so when it runs is up to Dispatcher, not the caller.
     */
    private val dispatcher = Dispatcher()

    @JvmStatic
    fun attachBaseContext(application: Application, context: Context){
        // Only the application is handed on; the context argument plays no part.
        Proxyer.getInstance().attachBaseContext(application)
    }

    @JvmStatic
    fun onCreateApplication(){
        Proxyer.getInstance().applicationOnCreate()
    }

    @JvmStatic
    fun getResources(): Resources{
        return Proxyer.getInstance().resources
    }

    @JvmStatic
    fun getTheme(): Resources.Theme{
        return Proxyer.getInstance().theme
    }

    @JvmStatic
    fun getSystemService(name: String): Any{
        return Proxyer.getInstance().getSystemService(name)
    }

    @JvmStatic
    fun onConfigurationChangedApplication(newConfig: Configuration){
        Proxyer.getInstance().applicationOnConfigurationChanged(newConfig)
    }

    @JvmStatic
    fun onLowMemory(){
        Proxyer.getInstance().onLowMemory()
    }

    @JvmStatic
    fun onTerminate(){
        Proxyer.getInstance().onTerminate()
    }

    @JvmStatic
    fun onTrimMemory(level: Int){
        Proxyer.getInstance().onTrimMemory(level)
    }

    /**
     * Returns true unconditionally without touching Proxyer.
     */
    @JvmStatic
    fun InitSDKProxy() = true

    @JvmStatic
    fun CloseSDKProxy() {

    }

    @JvmStatic
    fun setActivity(activity: Activity) {
        Proxyer.getInstance().setContext(activity)
    }

    @JvmStatic
    fun onCreate(activity: Activity) {
        Proxyer.getInstance().onCreate(activity)
    }

    @JvmStatic
    fun onActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {
        // Null codes become 0 and a null intent becomes an empty Intent, so Proxyer always gets
        // non-null values; e.g. (null, -1, null) is forwarded as (0, -1, Intent()).
        Proxyer.getInstance().onActivityResult(requestCode?:0, resultCode?:0, data?: Intent())
    }

    @JvmStatic
    fun onNewIntent(intent: Intent) {
        Proxyer.getInstance().onNewIntent(intent)
    }

    @JvmStatic
    fun onConfigurationChanged(newConfig: Configuration) {
        Proxyer.getInstance().onConfigurationChanged(newConfig)
    }

    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int?, permissions: Array<String>, grantResults: IntArray) {
        // Unlike onActivityResult, a null requestCode is not defaulted; the !! throws
        // NullPointerException.
        Proxyer.getInstance().onRequestPermissionsResult(requestCode!!, permissions, grantResults)
    }

    @JvmStatic
    fun onDestroy() {
        Proxyer.getInstance().onDestroy()
    }

    @JvmStatic
    fun onBackPressed() {
        Proxyer.getInstance().onBackPressed()
    }

    @JvmStatic
    fun onPause() {
        Proxyer.getInstance().onPause()
    }

    @JvmStatic
    fun onStart() {
        Proxyer.getInstance().onStart()
    }

    @JvmStatic
    fun onStop() {
        Proxyer.getInstance().onStop()
    }

    @JvmStatic
    fun onRestart() {
        Proxyer.getInstance().onRestart()
    }

    @JvmStatic
    fun onResume() {
        Proxyer.getInstance().onResume()
    }

    @JvmStatic
    fun SendToSDKProxy(json: String) {
        val info = ProxyPool.getInstance().projectInfo
        // Both flags must be true; with only isMicroCloudPackage set, the message takes the local
        // branch below.
        if (info.isMicroCloudPackage && info.isConnectMicroPackage) {
            val component = ComponentPool.getInstance().getComponent(MicroCloudProtocol::class.java.canonicalName?:"")
            if (component is MicroCloudProtocol) {
                component.sendDataToMicroClient(CloudEventType.SEND, json)
            }
        } else {
            val component = ComponentPool.getInstance().getComponent(YybMicroCloudProtocol::class.java.canonicalName?:"")
            if (component is YybMicroCloudProtocol) {
                // A true result means the Yyb component took the message, so nothing is queued and
                // no local component is notified.
                val isSend = component.sendDataToMicroClient(CloudEventType.SEND, json)
                if (isSend) {
                    return
                }
            }
            // The JSON is not parsed here; malformed input only fails later, inside
            // U3DCall.execute.
            val call = U3DCall(json)
            dispatcher.enqueue(call)

            // These components are told right after queuing, so they may see the event before the
            // queued U3DCall has run.
            val component2 = ComponentPool.getInstance().getComponent(IntelligentProtocol::class.java.canonicalName?:"")
            if (component2 is IntelligentProtocol) {
                component2.gameEventToSDK(json)
            }

            val component3 = ComponentPool.getInstance().getComponent(ReactConsoleReportProtocol::class.java.canonicalName?:"")
            if (component3 is ReactConsoleReportProtocol) {
                component3.gameEventToSDK(json)
            }
        }
    }

    @JvmStatic
    fun GetSDKValue(key: String): String {
        Debugger.info("get sdk key : $key")
        // The handler registered under the key itself is tried first; an empty result falls back
        // to the generic "controllGetValueBykey" handler. If stringTool() is null, no fallback
        // happens.
        var info = Proxyer.getInstance().eventHandler<String>(key)
        Debugger.info("get sdk key result test1|$info")
        val toolHelper = ToolHelper.stringTool()
        if (toolHelper != null && toolHelper.isEmpty(info)) {
            info = Proxyer.getInstance().eventHandler<String>("controllGetValueBykey", key)
            Debugger.info("get sdk key result test2|$info")
        }
        Debugger.info("GetSDKValue result : $info")
        // Both components see the key and the final value, whichever handler produced it.
        val component2 = ComponentPool.getInstance().getComponent(IntelligentProtocol::class.java.canonicalName?:"")
        if (component2 is IntelligentProtocol) {
            component2.gameGetValue(key, info)
        }

        val component3 = ComponentPool.getInstance().getComponent(ReactConsoleReportProtocol::class.java.canonicalName?:"")
        if (component3 is ReactConsoleReportProtocol) {
            component3.gameGetValue(key, info)
        }

        return info
    }

    @JvmStatic
    fun GetSDKValue(key: String, value: String): String {
        Debugger.info("get sdk key : $key value : $value")
        // Same two-step lookup as the one-argument overload, but the fallback packs key and value
        // into Params, and no components are notified of the read.
        var info = Proxyer.getInstance().eventHandler<String>(key, value)
        val toolHelper = ToolHelper.stringTool()
        if (toolHelper != null && toolHelper.isEmpty(info)) {
            val params = Params()
            params.set("key", key)
            params.set("value", value)
            info = Proxyer.getInstance().eventHandler<String>("controllGetValueByKeyValue", params)
        }
        Debugger.info("GetSDKValue result : $info", info)
        return info
    }

    @JvmStatic
    fun SetSDKValue(key: String, value: String?) {
        var value = value
        // A null value becomes "", so the JSON payloads, components and handlers below always get
        // a string.
        if (value == null) {
            value = ""
        }
        Debugger.info("set sdk key : $key value : $value")
        val info = ProxyPool.getInstance().projectInfo
        if (info.isMicroCloudPackage && info.isConnectMicroPackage) {
            // Payload shape is {"key":"k","value":"v"}, sent as a SET event.
            val json = JSONObject().put("key", key).put("value", value).toString()
            val component = ComponentPool.getInstance().getComponent(MicroCloudProtocol::class.java.canonicalName?:"")
            if (component is MicroCloudProtocol) {
                component.sendDataToMicroClient(CloudEventType.SET, json)
            }
        } else {
            val component = ComponentPool.getInstance().getComponent(YybMicroCloudProtocol::class.java.canonicalName?:"")
            if (component is YybMicroCloudProtocol) {
                val json = JSONObject().put("key", key).put("value", value).toString()
                // True means the Yyb component consumed the write, and the local handlers are
                // skipped.
                val isSend = component.sendDataToMicroClient(CloudEventType.SET, json)
                if (isSend) {
                    return
                }
            }
            val component2 = ComponentPool.getInstance().getComponent(IntelligentProtocol::class.java.canonicalName?:"")
            if (component2 is IntelligentProtocol) {
                component2.gameSetValue(key, value)
            }

            val component3 = ComponentPool.getInstance().getComponent(ReactConsoleReportProtocol::class.java.canonicalName?:"")
            if (component3 is ReactConsoleReportProtocol) {
                component3.gameSetValue(key, value)
            }

            // On the local path the components are told first, then the handler named by the key
            // runs, then the generic "controllSetValue" handler gets the same pair as Params.
            Proxyer.getInstance().eventHandler<Any>(key, value)
            val params = Params()
            params.set("key", key)
            params.set("value", value)
            Proxyer.getInstance().eventHandler<Void>("controllSetValue", params)
        }
    }
}
