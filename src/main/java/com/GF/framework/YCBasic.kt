/*
 * Bridges the SDK's basic component events to the game by turning each callback into a JSON event
 * that is sent both to Unity and to the proxy tool's game channel. init() builds a
 * ComponentBasicEventListener and registers it with Proxyer, and from then on SDK results for
 * init, login, logout, payment, exit and real-name certification flow through it. Every event
 * payload has the shape {code, obj, msg}, with "100" meaning success and "101" failure. The init
 * path keeps the parameters of the last non-empty initSuccess in initParams, which
 * sendInitSuccessEvent later reads, so the two share that state.
 */
package com.GF.framework

import bjm.fastjson.JSON
import bjm.fastjson.JSONObject
import com.GF.framework.observable.LoginObservable
import com.GF.framework.observer.LoginObserver
import com.GF.framework.request.CheckImprestRequest
import com.GF.framework.request.LoginRequest
import com.GF.framework.request.PushRequest
import com.GF.framework.request.RequestRoleInfoRequest
import com.GF.framework.request.ZhifuRequest
import com.dratetor.event.Observable
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.listener.CheckUpdateListener
import com.dratetor.router.listener.ComponentBasicEventListener
import com.dratetor.router.listener.RequestListener
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.UpdateProtocol
import com.dratetor.router.utils.Params
import com.garlatra.ycsdk.util.YCUtil
import sdk.proxy.protocol.GameProxyToolProtocol
import sdk.proxy.protocol.ProjectToolProtocol

/**
 * Process-wide singleton; the private constructor leaves instance as the only way to get one.
 */
class YCBasic private constructor() {

    companion object {
        /**
         * Created lazily on first access, so the listener only exists once init() has been called
         * on this instance.
         */
        @JvmStatic
        val instance by lazy { YCBasic() }
    }

    /**
     * Tool used to build events and deliver them to Unity and the game; each callback below only
     * sends when it is non-null.
     */
    internal var gameProxyTool: GameProxyToolProtocol? = null

    var listener: ComponentBasicEventListener? = null

    private var projectTool: ProjectToolProtocol? = null

    /**
     * Event name shared by the three certification callbacks, which differ only in code and state
     * value.
     */
    internal val CERT_ACCOUNT = "doShowRealNameRegister"

    /**
     * Starts empty and is replaced only by a non-empty initSuccess parameter set, so an empty
     * later call keeps the earlier values.
     */
    internal var initParams = Params()

    /**
     * Must run before SDK events arrive, because the listener is registered with Proxyer only at
     * the end of this method.
     */
    fun init() {
        inject(this)
        listener = object: ComponentBasicEventListener {
            override fun initSuccess(params: Params) {
                Debugger.debug("YCBasic initSuccess")
                // Example: params with two entries replace initParams, while zero entries leave
                // the previous set in place for sendInitSuccessEvent.
                if (params.size() > 0) {
                    initParams = params
                }

                // Run the forced-update check unless the project opts out of it
                if("1" != ProxyPool.getInstance().projectInfo?.ignoreYCCheck) {
                    // The component is looked up by the protocol's canonical class name, and
                    // anything that is not an UpdateProtocol counts as absent.
                    val updateProtocol = ComponentPool.getInstance().getComponent(UpdateProtocol::class.java.canonicalName ?: "") as? UpdateProtocol
                    // With no update component registered, the doInit success event is sent without
                    // the update check.
                    if (updateProtocol == null) {
                        Debugger.debug("未勾选强更插件")
                        sendInitSuccessEvent()
                        return
                    }
                    updateProtocol.checkUpdate(object : CheckUpdateListener {
                        override fun onSuccess() {
                            sendInitSuccessEvent()
                        }

                        // A failed update check is reported through initError with msg
                        // "initSdk_Fail" and no other fields, so the game gets code 101 with an
                        // empty obj.
                        override fun onFail() {
                            val json = Params()
                            json.set("msg","initSdk_Fail")
                            initError(json)
                        }
                    })
                } else {
                    sendInitSuccessEvent()
                }
            }

            override fun initError(params: Params) {
                val jsonObject = JSONObject()
                val jsonObjectObj = JSONObject()
                // Every entry except "msg" is copied into obj as a string; "msg" moves to the
                // top-level msg field instead.
                if (params.size() > 0) {
                    for (e in params.maps) {
                            val key = e.key
                            val value = e.value
                            if("msg" == key){
                                continue
                            }
                            jsonObjectObj.put(key, value.toString())
                        }
                }

                jsonObject.put("code", "101")
                jsonObject.put("obj", jsonObjectObj)
                jsonObject.put("msg", params.getString("msg"))

                val event = gameProxyTool?.createEvent("doInit", jsonObject)
                gameProxyTool?.callUnity(event.toString())
                // The failure goes out twice, to Unity and to the game under "v2_sdk_init_fail".
                gameProxyTool?.onProxyToGame("v2_sdk_init_fail", event?:""  )
            }

            override fun loginSuccess(accountInfo: ChannelInfo) {
                Debugger.debug("YCBasic loginSuccess")
                // Login success hands the account to an observable/observer pair instead of
                // building the event here.
                Observable.create(LoginObservable(accountInfo))
                    .subscribe(LoginObserver())
            }

            override fun loginFail(msg: String) {
                val jsonObject = JSONObject()
                jsonObject.put("code", "101")
                // Example: msg {"errorMsg":"x","uid":"1"} gives obj {"uid":"1"} and msg "x"; a
                // non-JSON msg is sent unchanged with an empty obj.
                if (YCUtil.isJSON(msg)) {
                    var disMsgJsonObj = JSON.parseObject(msg)
                    // remove returns the value it deletes, so errorMsg leaves obj and becomes the
                    // top-level msg.
                    var errMsg = disMsgJsonObj.remove("errorMsg")
                    jsonObject.put("obj", disMsgJsonObj)
                    jsonObject.put("msg", errMsg)
                } else {
                    jsonObject.put("obj", JSONObject())
                    jsonObject.put("msg", msg)
                }
                val event = gameProxyTool?.createEvent("doLogin", jsonObject)
                gameProxyTool?.callUnity(event.toString())
                gameProxyTool?.onProxyToGame("v2_sdk_login_fail", event?:"" )
            }

            override fun logout() {
                Debugger.debug("YCBasic logout")
                var event: JSONObject? = null
                val jsonObject = JSONObject()
                jsonObject.put("code", "100")
                jsonObject.put("obj", JSONObject())
                jsonObject.put("msg", "")
                gameProxyTool?.let {
                    event = gameProxyTool!!.createEvent("doLogout", jsonObject)
                }
                // The game-side notice carries an empty payload, unlike init and login, which
                // forward the event.
                gameProxyTool?.callUnity(event.toString())
                gameProxyTool?.onProxyToGame("event_logout_finish", "")
            }

            // Success and failure both send "event_cash_finish" to the game; only the Unity
            // event's code, 100 or 101, tells them apart.
            override fun zhifuSuccess(info: PurchaseInfo) {
                val jsonObject = JSONObject()
                jsonObject.put("code", "100")
                jsonObject.put("obj", info.objJson)
                jsonObject.put("msg", info.msg)
                val event = gameProxyTool?.createEvent("doPay", jsonObject)
                gameProxyTool?.callUnity(event.toString())
                gameProxyTool?.onProxyToGame("event_cash_finish", "")
            }

            override fun zhifuFail(info: PurchaseInfo) {
                val jsonObject = JSONObject()
                jsonObject.put("code", "101")
                jsonObject.put("obj", info.objJson)
                jsonObject.put("msg", info.msg)
                val event = gameProxyTool?.createEvent("doPay", jsonObject)
                gameProxyTool?.callUnity(event.toString())
                gameProxyTool?.onProxyToGame("event_cash_finish", "")
            }

            override fun exitGame() {
                Debugger.debug("YCBasic exitGame")
                // Only projects whose enterType is 1 get a doExit event; for any other value
                // exitGame sends nothing.
                if (ProxyPool.getInstance().projectInfo?.enterType == 1) {
                    var jsonObject = JSONObject()
                    jsonObject.put("code", "100")
                    jsonObject.put("obj", JSONObject())
                    jsonObject.put("msg", "")
                    val event = gameProxyTool!!.createEvent("doExit", jsonObject)
                    gameProxyTool!!.callUnity(event.toJSONString())
                }
            }

            // Certification results map as follows: adult is code 200 with state "1", nonage is
            // 201 with "2", and young is 202 with "0".
            override fun onCertSuccessNonage() {
                val jsonObject = JSONObject()
                jsonObject.put("code", "201")
                jsonObject.put("obj", JSONObject())
                jsonObject.put("msg", "")
                gameProxyTool?.let {
                    gameProxyTool?.callUnity(
                        gameProxyTool!!.createEvent(CERT_ACCOUNT, jsonObject).toString()
                    )
                    gameProxyTool?.onProxyToGame(
                        "send_certificate_state",
                        gameProxyTool!!.createEventWithSuccess("send_certificate_state", "2", "")
                    )
                }
            }

            override fun onCertSuccessAdult() {
                val jsonObject = JSONObject()
                jsonObject.put("code", "200")
                jsonObject.put("obj", JSONObject())
                jsonObject.put("msg", "")
                gameProxyTool?.let {
                    gameProxyTool?.callUnity(
                        gameProxyTool!!.createEvent(CERT_ACCOUNT, jsonObject).toString()
                    )
                    gameProxyTool?.onProxyToGame(
                        "send_certificate_state",
                        gameProxyTool!!.createEventWithSuccess("send_certificate_state", "1", "")
                    )
                }
            }

            override fun onCertSuccessYoung() {
                val jsonObject = JSONObject()
                jsonObject.put("code", "202")
                jsonObject.put("obj", JSONObject())
                jsonObject.put("msg", "")
                gameProxyTool?.let {
                    gameProxyTool?.callUnity(
                        gameProxyTool!!.createEvent(CERT_ACCOUNT, jsonObject).toString()
                    )
                    gameProxyTool?.onProxyToGame(
                        "send_certificate_state",
                        gameProxyTool!!.createEventWithSuccess("send_certificate_state", "0", "")
                    )
                }
            }

            // The request callbacks forward straight to the matching request classes and leave the
            // reply to the given RequestListener.
            override fun loginRequest(params: Map<String, String>, listener: RequestListener) {
                Debugger.debug("YCBasic loginRequest")
                LoginRequest.request(params, listener)
            }

            override fun payRequest(params: Map<String, String>, listener: RequestListener) {
                ZhifuRequest.request(params, listener)
            }

            override fun registerPush(token: String) {
                PushRequest.request(token)
            }

            override fun roleInfoRequest(uid: String, listener: RequestListener) {
                RequestRoleInfoRequest.request(uid, listener)
            }

            override fun checkImprestRequest(params: Map<String, String>, listener: RequestListener) {
                // The entries are copied into a new mutable map, so the caller's map is not the
                // one handed on.
                val param = mutableMapOf<String,String>()
                param.putAll(params)
                CheckImprestRequest.request(param, listener)
            }
        }
        // Registration happens last, after the listener object is fully built.
        Proxyer.getInstance().setComponentBasicEventListener(listener!!)
    }

    /**
     * Builds the doInit success event: obj holds omCode plus every initParams entry as a string,
     * code is 100 and msg is "initSdk_Success".
     */
    internal fun sendInitSuccessEvent() {
        Debugger.debug("YCBasic sendInitSuccessEvent")
        var event: JSONObject? = null
        val jsonObject= JSONObject()
        val jsonObjectObj= JSONObject()
        jsonObjectObj.put("omCode", Proxyer.getInstance().getImei())
        if (initParams.size() > 0) {
            for (e in initParams.maps) {
                // These entries are put after omCode, so an initParams key named "omCode" would
                // replace the device value.
                jsonObjectObj.put(e.key, e.value.toString() )
            }
        }
        jsonObject.put("code", "100")
        jsonObject.put("obj", jsonObjectObj)
        jsonObject.put("msg", "initSdk_Success")

        gameProxyTool?.let {
            event = gameProxyTool!!.createEvent("doInit", jsonObject)
        }
        // The same event object goes to Proxyer, to Unity, and to the game under
        // "v2_sdk_init_finish".
        Proxyer.getInstance().initSuccessParams(event!!)
        gameProxyTool?.callUnity(event.toString())
        gameProxyTool?.onProxyToGame("v2_sdk_init_finish", event!!)
    }
}
