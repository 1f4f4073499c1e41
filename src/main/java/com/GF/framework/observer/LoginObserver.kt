/*
 * Handles a login response: the raw response is reported to Proxyer under "login.do", its "obj"
 * payload is parsed into an AccountInfo that is stored on the channel component, and then
 * onComplete builds a success event. onComplete reads the same parsed payload and the stored
 * account, so it must run after onNext has parsed successfully. Any exception in this path,
 * including one thrown inside onComplete, goes to onError. onError sends a "101" failure event to
 * the game. The success path passes a "100" event to loginSuccessParams and, outside a cloud
 * environment, also forwards it to Unity and the game.
 */
package com.GF.framework.observer

import bjm.fastjson.JSON
import bjm.fastjson.JSONObject

import com.dratetor.event.function.observer.Observer
import com.dratetor.router.core.Util
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.model.AccountInfo
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.inject

import sdk.proxy.protocol.GameProxyToolProtocol

class LoginObserver:Observer<JSONObject> {
    private var gameProxyTool: GameProxyToolProtocol? = null
    /**
     * Holds the parsed login payload between onNext and onComplete; reading it before onNext
     * assigns it throws because the property is lateinit.
     */
    private lateinit var mObjJson:JSONObject
    init {
        inject(this)
    }
    override fun onNext(response: JSONObject) {
        try {
            Proxyer.instance.eventHandler("login.do",response.toString())
            // The payload arrives as a string under "obj" and needs a second parse; a missing or
            // malformed value throws and ends in the catch.
            mObjJson = JSON.parseObject(response.getString("obj"))
            // Missing fields become empty strings rather than nulls.
            val info = AccountInfo().apply {
                uid = mObjJson.getString("uid") ?: ""
                passport = mObjJson.getString("passport") ?: ""
                token   = mObjJson.getString("token") ?: ""
                rzType = mObjJson.getString("rzType") ?: ""
                ext = mObjJson.getString("ext") ?: ""
            }
            Util.getChannelComponent()?.accountInfo = info
            // onComplete runs inside this try, so an exception it throws also leads to onError.
            onComplete()
        }catch (e:Exception){
            Debugger.info("${e.message}")
            onError(Throwable("response error"))
        }

    }

    /**
     * Sends a doLogin event with code "101", an empty obj and the throwable's message; when
     * gameProxyTool is null nothing is sent.
     */
    override fun onError(throwable: Throwable) {
        val jsonObject = JSONObject().apply {
            this["code"] = "101"
            this["obj"] = JSONObject()
            this["msg"] = throwable.message
        }
        val event = gameProxyTool?.createEvent("doLogin", jsonObject)
        gameProxyTool?.callUnity(event.toString())
        gameProxyTool?.onProxyToGame("v2_sdk_login_fail",event ?: "")

    }

    override fun onComplete() {
        // the login token is left out of the log
        Debugger.info("login onComplete response ${JSONObject(mObjJson).apply { remove("token") }}")
        val resultJson = JSONObject()
        resultJson["code"] = "100"
        val obj = JSONObject().apply {
            this["appCode"] = ProxyPool.instance.projectInfo.appTitle
            this["appKey"] = ProxyPool.instance.projectInfo.appKey
            this["channelCode"] = ProxyPool.instance.projectInfo.channel
            this["serverVersion"] = ProxyPool.instance.projectInfo.serverVersion
            this["adCode"] = Proxyer.instance.adCode
            this["userId"] = Util.getChannelComponent()?.accountInfo?.uid
            this["token"] = Util.getChannelComponent()?.accountInfo?.token
            this["rzType"] = Util.getChannelComponent()?.accountInfo?.rzType
            // channelUid repeats the channel value used for channelCode, and channelPPort repeats
            // passport.
            this["channelUid"] = ProxyPool.instance.projectInfo.channel
            this["channelPPort"] = Util.getChannelComponent()?.accountInfo?.passport
            this["passport"] = Util.getChannelComponent()?.accountInfo?.passport
            this["serverId"] = mObjJson.getString("serverId") ?: ""
            this["designatedAccount"] = mObjJson.getString("designatedAccount") ?: ""

            // ext defaults to an empty object when the key is absent, null or blank, so "" gives
            // {}; otherwise the string must parse as JSON or the exception reaches onNext's catch.
            var extObj = JSONObject()
            if (mObjJson.containsKey("ext")) {
                val string = mObjJson.getString("ext")
                if (!string.isNullOrBlank()) {
                    extObj = JSON.parseObject(mObjJson.getString("ext"))
                }
            }
            this["ext"] = extObj

        }
        resultJson["obj"] = obj
        resultJson["msg"] = ""
        val event = gameProxyTool?.createEvent("doLogin", resultJson)
        // If no event was created, loginSuccessParams receives an empty object.
        Proxyer.instance.loginSuccessParams(event ?: JSONObject())

        // In a cloud environment the success event goes only to loginSuccessParams.
        if (!ProxyPool.instance.isCloudEnv()) {
            gameProxyTool?.callUnity(event.toString())
            gameProxyTool?.onProxyToGame("v2_sdk_login_finish",event ?: "")
        }
    }
}
