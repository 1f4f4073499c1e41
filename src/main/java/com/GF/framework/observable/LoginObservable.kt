/*
 * Sends the channel login request and turns its reply into one observable result. On subscribe it
 * builds a form of account, device and project fields and signs it with an MD5 over project
 * settings plus passport and password. It posts the form to login.do through RequestHelper, and
 * the callback routes the parsed reply by its code. The tool fields are filled by inject during
 * construction; if one stays null, the fields read from it are sent as empty strings.
 */
package com.GF.framework.observable

import android.os.Build
import android.widget.Toast

import bjm.fastjson.JSON
import bjm.fastjson.JSONObject

import com.GF.framework.request.RequestHelper
import com.obbedex.http.callback.StringCallback
import com.dratetor.event.function.observer.ObserverEmitter
import com.dratetor.event.function.observer.ObserverSource
import com.dratetor.router.core.CollectionUtil
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.inject

import sdk.proxy.protocol.AppToolProtocol
import sdk.proxy.protocol.ScreenToolProtocol
import sdk.proxy.protocol.StringToolProtocol

class LoginObservable(val channelInfo: ChannelInfo) : ObserverSource<JSONObject>() {
    private var appTool: AppToolProtocol? = null
    private var screenTool: ScreenToolProtocol? = null
    private var stringTool: StringToolProtocol? = null

    init {
        inject(this)
    }

    override fun subscribe(observerEmitter: ObserverEmitter<JSONObject>?) {
        val map = HashMap<String, String?>()
        map["pport"] = channelInfo.passport
        map["pword"] = channelInfo.password
        map["mac"] = Proxyer.getInstance().imei
        map["sysVersion"] = Build.VERSION.RELEASE ?: ""
        map["model"] = appTool?.model ?: ""
        map["adId"] = Proxyer.getInstance().adCode
        map["screen"] = screenTool?.screen ?:""
        map["netType"] = appTool?.curNetworkType ?:""
        map["sid"] = channelInfo.serverId
        // ycVersion is always sent as an empty string.
        map["ycVersion"] = ""
        map["gameVersion"] = appTool?.appVersionName ?:""
        map["rzType"] = channelInfo.rzType
        // The digest covers channel, appTitle, extraSign, serverVersion, passport, password and
        // appKey joined in this order with no separators, so reordering or adding a part changes
        // the sign; if stringTool is null the sign is sent empty.
        val signStr = ProxyPool.getInstance().projectInfo.channel +
                ProxyPool.getInstance().projectInfo.appTitle +
                ProxyPool.getInstance().projectInfo.extraSign +
                ProxyPool.getInstance().projectInfo.serverVersion +
                channelInfo.passport +
                channelInfo.password +
                ProxyPool.getInstance().projectInfo.appKey
        map["sign"] = stringTool?.MD5(signStr) ?:""
        // the password is left out of the logged parameters
        Debugger.info("request params " + map.filterKeys { it != "pword" })
        // Proxyer receives the same map instance that the callback later adds errorCode to.
        Proxyer.getInstance().loginRequestParams(map)
        val url = "login.do"
        RequestHelper.request(url, map, object : StringCallback() {
            override fun onResponse(responseStr: String) {
                Debugger.info("login onResponse: $responseStr")
                val realUrl: String = RequestHelper.getUrl()?:""
                // Built from a filtered copy before errorCode is added, so the report holds the
                // raw reply, a backtick, then the parameters without pword and without errorCode.
                val reportMsg: String = responseStr + "`" + map.filterKeys { it != "pword" }
                try {
                    val jsonObject = JSON.parseObject(responseStr)
                    val code: String? = jsonObject.getString("code")
                    // Stored so the error log below shows it; a reply without a code stores null
                    // here.
                    map["errorCode"] = code
                    // The literal goes first, so a null code simply falls through to the final
                    // branch.
                    if ("0" == code) {
                        observerEmitter?.onNext(jsonObject)
                        Proxyer.getInstance().sdkLoginFinish(channelInfo)
                    } else if ("80200" == code) {
                        val msg: String? = jsonObject.getString("msg")
                        Toast.makeText(Proxyer.getInstance().context, msg, Toast.LENGTH_SHORT).show()
                        CollectionUtil.networkError("001", "103", realUrl, reportMsg)
                        Proxyer.getInstance().logout()
                    } else {
                        CollectionUtil.networkError("001", "103", realUrl, reportMsg)
                        Debugger.info("login error : " + map.filterKeys { it != "pword" })
                        val msg: String? = jsonObject.getString("msg")
                        observerEmitter?.onError(Throwable(msg))
                        Toast.makeText(Proxyer.getInstance().context, msg, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Debugger.info(e.message.toString())
                    CollectionUtil.networkError("001", "103", realUrl, reportMsg)
                    observerEmitter?.onError(Throwable("json 格式错误 response: $responseStr"))
                }
            }
        })
    }

}
