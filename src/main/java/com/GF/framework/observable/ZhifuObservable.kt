/*
 * Creates a payment order for a ZhifuInfo and emits the server reply enriched with the order's
 * game context. Subscribing first asks the channel component whether it wants a server-side order;
 * if not, the payment is handed straight to Proxyer.zhifu. Otherwise it builds a form of order,
 * account and device fields, adds a JSON ext carrying the product name, and signs it with an MD5
 * over project settings and order fields. It then posts the form to createOrder.do and parses the
 * reply by its code.
 */
package com.GF.framework.observable

import bjm.fastjson.JSON
import bjm.fastjson.JSONObject

import android.widget.Toast

import com.GF.framework.request.RequestHelper
import com.obbedex.http.callback.StringCallback
import com.dratetor.event.function.observer.ObserverEmitter
import com.dratetor.event.function.observer.ObserverSource
import com.dratetor.router.core.CollectionUtil
import com.dratetor.router.core.Util
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.CollectionProtocol

import sdk.proxy.protocol.AppToolProtocol
import sdk.proxy.protocol.StringToolProtocol

class ZhifuObservable(val info: ZhifuInfo) : ObserverSource<JSONObject>() {
    private var appTool: AppToolProtocol? = null
    private var collectionProtocol: CollectionProtocol? = null
    private var stringTool: StringToolProtocol? = null

    init {
        inject(this)
    }

    override fun subscribe(observerEmitter: ObserverEmitter<JSONObject>?) {
        // The emitter gets nothing from this method when the component is missing or
        // requestCreateOrder returns false; control passes to the else branch instead.
        val collectionComponent = ComponentPool.getInstance().channelComponent
        if (collectionComponent != null && collectionComponent.requestCreateOrder()) {
            val map = HashMap<String, String?>()
            map["prodNo"] = info.gameOrderNo
            // uid and passport come from the channel component's account info and fall back to
            // empty strings when either is absent.
            map["uid"] = Util.getChannelComponent()?.accountInfo?.uid?:""
            map["passport"] = Util.getChannelComponent()?.accountInfo?.passport?:""
            map["shopId"] = info.gameProductId
            map["num"] = info.gameCount.toString()
            map["cash"] = info.gameCash
            map["sid"] = info.serverId
            map["notifyUrl"] = info.gameCallbackUrl
            map["metadata"] = info.gameCallbackInfo
            map["mac"] = Proxyer.getInstance().imei
            map["model"] = appTool!!.model
            var extJson = JSONObject()
            // A non-blank ext string is parsed and productName is written into it, overwriting any
            // productName it had; for example {"a":1} with product Gems becomes
            // {"a":1,"productName":"Gems"}. A blank ext yields {"productName":"Gems"}.
            if (Proxyer.getInstance().getExt(info).isNullOrBlank()) {
                extJson.put("productName", info.gameProductName)
            } else {
                extJson = JSON.parseObject(Proxyer.getInstance().getExt(info))
                extJson.put("productName", info.gameProductName)
            }
            map["ext"] = extJson.toString()
            map["adId"] = Proxyer.getInstance().adCode
            map["orderMoney"] = info.currencyMoney
            map["orderCurrency"] = info.currency
            map["networkInfo"] = collectionProtocol?.simCardCourtryCodeAndWorkCode?:""
            // Order matters: channel, appTitle, extraSign, serverVersion, gameCash, gameProductId,
            // gameCount as decimal text (3 becomes "3"), gameOrderNo, then appKey, joined with no
            // separators; an empty sign is sent when stringTool is null.
            val signStr = ProxyPool.getInstance().projectInfo.channel +
                    ProxyPool.getInstance().projectInfo.appTitle +
                    ProxyPool.getInstance().projectInfo.extraSign +
                    ProxyPool.getInstance().projectInfo.serverVersion +
                    info.gameCash +
                    info.gameProductId +
                    info.gameCount +
                    info.gameOrderNo +
                    ProxyPool.getInstance().projectInfo.appKey
            map["sign"] = stringTool?.MD5(signStr)?:""
            Proxyer.getInstance().zhifuRequestParams(map)
            val url = "createOrder.do"
            RequestHelper.request(url, map, object : StringCallback() {
                override fun onResponse(responseStr: String) {
                    Debugger.info("pay request response : $responseStr")
                    val realUrl = RequestHelper.getUrl()?:""
                    // Unlike the login report, the whole map is included unfiltered; it is built
                    // before errorCode is added, so errorCode never appears in it.
                    val reportMsg = responseStr + "`" + map
                    try {
                        val jsonObject = JSON.parseObject(responseStr)
                        val code: String? = jsonObject.getString("code")
                        if ("0" == code) {
                            Debugger.info("create order success")
                            // Copies order context from info onto the reply so downstream code has
                            // server, role and product details, overwriting any reply keys with
                            // the same names.
                            jsonObject.put("gameCallbackInfo", info.gameCallbackInfo)
                            jsonObject.put("gameShopImageName", info.gameShopImageName)
                            jsonObject.put("serverId", info.serverId)
                            jsonObject.put("serverName", info.serverName)
                            jsonObject.put("roleId", info.roleId)
                            jsonObject.put("roleName", info.roleName)
                            jsonObject.put("roleLevel", info.roleLevel)
                            jsonObject.put("gameProductName", info.gameProductName)
                            jsonObject.put("gameOldProductId", info.gameOldProductId)
                            observerEmitter?.onNext(jsonObject)
                        } else {
                            // errorCode goes only into the map, and only on this failure path,
                            // never on success.
                            map["errorCode"] = code
                            CollectionUtil.networkError("001", "104", realUrl, reportMsg)
                            val msg: String? = jsonObject.getString("msg")
                            Toast.makeText(Proxyer.getInstance().context, msg, Toast.LENGTH_SHORT).show()
                            observerEmitter?.onError(Throwable("response fail, code: $code, msg: $msg"))
                        }
                    } catch (e: Exception) {
                        Debugger.info(e.message.toString())
                        CollectionUtil.networkError("001", "104", realUrl, reportMsg)
                        observerEmitter?.onError(Throwable("response error: $responseStr"))
                    }
                }
            })
        } else {
            // The payment proceeds through Proxyer without creating an order on the server.
            Proxyer.getInstance().zhifu(info)
        }
    }
}
