/*
 * Sends SDK messages into the game engine through reflection, choosing Unity, UE4 or APCG paths
 * when projectInfo().enterType is 1 and the Cocos2d-x Lua bridge otherwise. The createEvent
 * builders wrap a payload as eventName plus eventData, with code "100" for success, "101" for fail
 * and "102" for cancel. Each engine send first passes through sendGameCallbackInfo, which notifies
 * the global listener and any registered NKT, intelligent and React console components. Unity
 * calls run on the activity's UI thread and Cocos calls on the Cocos GL thread. Unity-path
 * failures are reported through the collection components rather than thrown.
 */
package sdk.proxy.component

import android.app.Activity

import bjm.fastjson.JSON
import bjm.fastjson.JSONObject

import com.jalvivel.foundation.utils.Utility
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.listener.GlobalListener
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.CollectionProtocol
import com.dratetor.router.protocol.function.IntelligentProtocol
import com.dratetor.router.protocol.function.MicroEventType
import com.dratetor.router.protocol.function.NewCollectionProtocol
import com.dratetor.router.protocol.function.NktProtocol
import com.dratetor.router.protocol.function.YybMicroCloudProtocol
import com.dratetor.router.protocol.function.react.ReactConsoleReportProtocol

import kotlin.reflect.KClass

import sdk.proxy.protocol.AppToolProtocol
import sdk.proxy.protocol.GameProxyToolProtocol
import sdk.proxy.protocol.ReflectToolProtocol

/**
 * 给游戏发送的消息支持 2 种:
 * json
 * callback msg
 *
 * json 格式类似
 * @JSON
 * {
 *    "eventName": ""
 *    "eventData": {
 *          "code": "100"
 *          "obj": "Object"
 *          "msg": ""
 *    }
 * }
 *
 * @END JSON
 */
class GameProxyToolComponent : ServiceComponent(), GameProxyToolProtocol {

    var appTool: AppToolProtocol? = null
    /**
     * Performs every engine call in this class; while it is null the engine sends are skipped, but
     * sendGameCallbackInfo still notifies listeners.
     */
    var reflectTool: ReflectToolProtocol? = null

    /**
     * Selects which globalListener callback sendGameCallbackInfo fires: U3D goes to
     * u3dEventCallback, COCOS2D to cocos2dEventCallback.
     */
    enum class GameType {
        U3D, COCOS2D
    }

    /**
     * Listeners are notified before the micro cloud check, so they see the message even when it
     * never reaches the local engine.
     */
    override fun callUnity(msg: String) {
        if (projectInfo().enterType == 1) {
            sendGameCallbackInfo(msg, GameType.U3D)
            // If no component is registered under that name, the as? cast gives null and the
            // message falls through to local dispatch.
            val microProtocol = ComponentPool.getInstance()
                .getComponent(YybMicroCloudProtocol::class.java.canonicalName ?: "") as? YybMicroCloudProtocol
            // Inside the micro cloud environment the message goes to the cloud game or to
            // interruptGameCallback, and the return skips the local engine entirely.
            if (microProtocol != null && microProtocol.isMicroEnv) {
                if (projectInfo().isConnectMicroPackage) {
                    microProtocol.sendDataToCloudGame(MicroEventType.SDK_TO_GAME, msg)
                } else {
                    microProtocol.interruptGameCallback(msg)
                }
                return
            }
            // If activity is null, nothing reaches the engine, although listeners were already
            // notified above.
            activity?.runOnUiThread {
                try {
                    // The APCG title check runs before the UE4 class check, so an APCG build uses
                    // callAPCGUnity even when UEPlayer is present.
                    if (projectInfo().appTitle.contains("APCG")) {
                        callAPCGUnity(msg)
                    } else if (Utility.isCassPresent("com.sydatec.core.UEPlayer")) {
                        callUE4(msg)
                    }
                    else {
                        reflectTool?.staticInvoke(
                            "com.unity3d.player.UnityPlayer",
                            "UnitySendMessage",
                            "SDKProxyManager",
                            "OnMsgFromSDKProxy",
                            msg
                        )
                        Debugger.info("callback unity" + "|" + "end" + "|" + "msg|" + msg)
                    }
                } catch (e: Throwable) {
                    // 反射调用失败时上报错误, 不影响游戏运行
                    e.printStackTrace()
                    // This catch also covers failures from callAPCGUnity, such as JSON parse
                    // errors, and from callUE4, because both run inside the try.
                    collectError(msg, e)
                }
            }
        }
    }

    /**
     * Reports with errorCode "-1000" and url "callUnity" to both collection components when they
     * are registered; for example msg "abc" with IllegalStateException("x") gives errorInfo
     * "abc`java.lang.IllegalStateException: x".
     */
    private fun collectError(msg: String, e: Throwable) {
        val collectInfo = CollectInfo()
        collectInfo.errorInfo = msg + "`" + e
        collectInfo.errorCode = "-1000"
        collectInfo.url = "callUnity"
        (ComponentPool.getInstance().getComponent(CollectionProtocol::class.java.canonicalName ?: "") as? CollectionProtocol)?.networkError(collectInfo)
        (ComponentPool.getInstance().getComponent(NewCollectionProtocol::class.java.canonicalName ?: "") as? NewCollectionProtocol)?.networkError("", collectInfo.errorCode, collectInfo.errorInfo, collectInfo.url)
    }

    /**
     * Expects the eventName/eventData JSON from the class comment; eventData is passed on as a
     * string. There is no enterType check or catch here, so malformed JSON throws to the caller.
     */
    override fun callAPCGUnity(json: String) {
        var obj = JSON.parseObject(json)
        reflectTool?.staticInvoke(
            "com.GF.apcgcncn.MainActivity",
            "proxyToGame", obj.getString("eventName"), obj.getString("eventData"))
        Debugger.info("callAPCGUnity(msg: String)" + "|" + "success|" + json)
    }

    /**
     * Passes msg unchanged to UEPlayer.SendMessage with no thread switch or enterType check of its
     * own.
     */
    override fun callUE4(msg: String) {
        reflectTool?.staticInvoke(
            "com.sydatec.core.UEPlayer", "SendMessage", msg
        )
        Debugger.info("call ue4" + "|" + "success|" + msg)
    }

    /**
     * Returns early so the eventData JSON is not built when the delegate would ignore it anyway.
     */
    override fun callUnity(eventName: String, code: String, obj: Any, msg: String) {
        if (projectInfo().enterType != 1) {
            return
        }
        val eventData = JSONObject()
        eventData["code"] = code
        eventData["obj"] = obj
        eventData["msg"] = msg
        // For example ("login", "100", obj, "ok") sends
        // {"eventName":"login","eventData":{"code":"100","obj":obj,"msg":"ok"}}.
        callUnity(createEvent(eventName, eventData).toString())
    }

    /**
     * Listeners receive {"event":event,"msg":msg}, while the engine receives only the raw msg.
     * This path bypasses the micro cloud and APCG routing, and UE4 gets msg without gameObject or
     * event.
     */
    override fun callUnity(gameObject: String, event: String, msg: String) {
        if (projectInfo().enterType != 1) {
            return
        }
        val json = JSONObject()
        json["event"] = event
        json["msg"] = msg
        sendGameCallbackInfo(json.toString(), GameType.U3D)
        activity?.runOnUiThread {
            try {
                if (Utility.isCassPresent("com.sydatec.core.UEPlayer")) {
                    callUE4(msg)
                } else {
                    reflectTool?.staticInvoke(
                        "com.unity3d.player.UnityPlayer",
                        "UnitySendMessage",
                        gameObject,
                        event,
                        msg
                    )
                    Debugger.info("callback unity" + "|" + "end" + "|" + "msg|" + msg)
                }
            } catch (e: Throwable) {
                // 反射调用失败时上报错误, 不影响游戏运行
                e.printStackTrace()
                // The reported text joins gameObject, event and msg with backticks.
                collectError("$gameObject`$event`$msg", e)
            }
        }
    }

    override fun createEvent(eventName: String, eventData: Any): JSONObject {
        val ret = JSONObject()
        ret.put("eventName", eventName)
        ret.put("eventData", eventData)
        return ret
    }

    override fun createEventWithSuccess(eventName: String, objData: Any, msg: String): JSONObject {
        val data = JSONObject()
        data.put("code", "100")
        data.put("obj", objData)
        data.put("msg", msg)
        return createEvent(eventName, data)
    }

    /**
     * An empty JSONObject stands in for obj, so receivers always find an object under that key.
     */
    override fun createEventWithSuccess(eventName: String, msg: String): JSONObject {
        val data = JSONObject()
        data.put("code", "100")
        data.put("obj", JSONObject())
        data.put("msg", msg)
        return createEvent(eventName, data)
    }

    override fun createEventWithFail(eventName: String, objData: Any, msg: String): JSONObject {
        val data = JSONObject()
        data.put("code", "101")
        data.put("obj", objData)
        data.put("msg", msg)
        return createEvent(eventName, data)
    }

    override fun createEventWithFail(eventName: String, msg: String): JSONObject {
        val data = JSONObject()
        data.put("code", "101")
        data.put("obj", JSONObject())
        data.put("msg", msg)
        return createEvent(eventName, data)
    }

    override fun createEventWithCancel(eventName: String, objData: Any, msg: String): JSONObject {
        val data = JSONObject()
        data.put("code", "102")
        data.put("obj", objData)
        data.put("msg", msg)
        return createEvent(eventName, data)
    }

    override fun createEventWithCancel(eventName: String, msg: String): JSONObject {
        val data = JSONObject()
        data.put("code", "102")
        data.put("obj", JSONObject())
        data.put("msg", msg)
        return createEvent(eventName, data)
    }

    /**
     * Differs from onProxyToGameSafe only in the Cocos2dxActivity method used to post the
     * runnable.
     */
    override fun onProxyToGame(event: String, params: Any) {
        this.onProxyToGame(event, params, "runOnGLThread")
    }

    override fun onProxyToGameSafe(event: String, params: Any) {
        this.onProxyToGame(event, params, "runOnGLThreadSafe")
    }

    /**
     * Uses the event name itself as the key; for example event "pay" with value 1 sends {"pay":1}
     * to the Lua function OnProxyToGameEvent on the GL thread.
     */
    override fun onProxyToGameOther(event: String, value: Any) {
        if (projectInfo().enterType != 1) {
            reflectTool?.invoke(
                "org.cocos2dx.lib.Cocos2dxActivity",
                "runOnGLThread",
                this.context,
                arrayOf(Runnable::class),
                object : Runnable {
                    override fun run(){
                        try {
                            val json = JSONObject()
                            json[event] = value
                            callLuaFunction("OnProxyToGameEvent", json.toString())
                        } catch (e : Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            )
        }
    }

    /**
     * Calls a static method of BJMFoundationHelpler by name with no arguments, for non-Unity entry
     * only.
     */
    override fun onProxyToEngine(methodName: String) {
        if (projectInfo().enterType != 1) {
            Debugger.info("onProxyToEngine(methodName: String)|\nmethodName:$methodName")
            reflectTool?.staticInvoke(
                "org.zaltador.foundation.BJMFoundationHelpler",
                methodName
            )
        }
    }

    /**
     * classes gives the parameter types that reflectTool uses to match the objects passed after
     * them.
     */
    override fun onProxyToEngine(
        className: String,
        methodName: String,
        classes: Array<KClass<*>>,
        vararg objects: Any?
    ) {
        if (projectInfo().enterType != 1) {
            Debugger.info("onProxyToEngine(methodName: String)|\nmethodName:$methodName")
            reflectTool?.invoke(
                className,
                methodName,
                classes,
                *objects
            )
        }
    }

    /**
     * The log line runs for every entry type, but listener notification and the Lua call happen
     * only when enterType is not 1. This method does not switch threads; the onProxyToGame paths
     * call it from inside the GL-thread runnable.
     */
    override fun callLuaFunction(functionName: String, json: String) {
        Debugger.info("callLuaFunction(functionName: String, json: String)" + "|\n" + "functionName:" + functionName + "|" + "json:" + json)
        if (projectInfo().enterType != 1) {
            sendGameCallbackInfo(json, GameType.COCOS2D)
            reflectTool?.invoke(
                "org.cocos2dx.lib.Cocos2dxLuaJavaBridge",
                "callLuaGlobalFunctionWithString",
                arrayOf(String::class, String::class),
                functionName,
                json
            )
        }
    }

    /**
     * Each protocol lookup is optional, so any component that is not registered is skipped.
     */
    private fun sendGameCallbackInfo(info: String, gameType: GameType) {
        if (gameType == GameType.U3D) {
            globalListener?.u3dEventCallback(info)
        } else {
            globalListener?.cocos2dEventCallback(info)
        }
        val nktProtocol =
            ComponentPool.getInstance().getComponent(NktProtocol::class.java.canonicalName ?: "")
                    as? NktProtocol
        nktProtocol?.sendGameCallbackInfo(info)
        (ComponentPool.getInstance().getComponent(IntelligentProtocol::class.java.canonicalName ?: "") as? IntelligentProtocol)?.sdkEventToGame(info)
        (ComponentPool.getInstance().getComponent(ReactConsoleReportProtocol::class.java.canonicalName ?: "") as? ReactConsoleReportProtocol)?.sdkEventToGame(info)
    }

    /**
     * Builds {"event":event,"params":...}. When isYc is set, params is sent unchanged. Otherwise
     * params.toString() is parsed as an event, and eventData.obj becomes params; for example a
     * createEventWithSuccess("x", {"a":1}, "") event yields params {"a":1}. If obj is null, the
     * params key is left out.
     */
    private fun onProxyToGame(event: String, params: Any, methodName: String) {
        if (projectInfo().enterType != 1) {
            reflectTool?.invoke(
                "org.cocos2dx.lib.Cocos2dxActivity",
                methodName,
                this.context,
                arrayOf(Runnable::class),
                object : Runnable {
                    override fun run(){
                        val json = JSONObject()
                        try {
                            json["event"] = event
                            if (projectInfo().isYc) {
                                json["params"] = params
                            } else {
                                try {
                                    val obj = JSON.parseObject(params.toString())
                                    // A missing eventData makes getJSONObject return null, and the
                                    // following get throws; the catch below then falls back to the
                                    // original params.
                                    val eventData = obj.getJSONObject("eventData")
                                    val finalParams = eventData.get("obj")
                                    if (finalParams != null) {
                                        json["params"] = finalParams
                                    }
                                } catch (e: Exception) {
                                    Debugger.info("onProxyToGame use original params")
                                    json["params"] = params
                                }
                            }
                        } catch (e : Exception) {
                            e.printStackTrace()
                            // If the JSON cannot be built, the return skips the Lua call, so
                            // nothing is sent.
                            return
                        }

                        // Lua call failures are only printed, so they never escape the GL-thread
                        // runnable.
                        try {
                            callLuaFunction(
                                "OnProxyToGameEvent",
                                json.toString()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            )
        }
    }
}
