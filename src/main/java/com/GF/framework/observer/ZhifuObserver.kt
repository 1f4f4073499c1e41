/*
 * Handles an order-creation response. onNext reports the raw response to Proxyer under
 * "createorder.do" and parses its "obj" string. It then builds a ZhifuInfo from two sources: order
 * fields come from the parsed obj, while product name, role and server fields come from the
 * top-level response. Next it records the order number through CollectionUtil and calls
 * onComplete. onComplete hands the same ZhifuInfo to Proxyer.zhifu and then to HwyHelper.hwyPay.
 * Failures are only logged.
 */
package com.GF.framework.observer

import bjm.fastjson.JSON
import bjm.fastjson.JSONObject

import com.dratetor.event.function.observer.Observer
import com.dratetor.router.core.CollectionUtil
import com.dratetor.router.helper.HwyHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.pool.ProxyPool

class ZhifuObserver:Observer<JSONObject>{
    /**
     * Set in onNext and read in onComplete; onComplete before a successful onNext throws because
     * the property is lateinit.
     */
    private lateinit var zhifuInfo:ZhifuInfo
    private val companyChannels = arrayOf("hwy","hwy_androidc","ftty")
    override fun onNext(responseJson: JSONObject?) {
        Debugger.info("ZhifuObserver onNext: ${responseJson.toString()}")
        Proxyer.instance.eventHandler("createorder.do","${responseJson?.toString()}")
        // A null response yields a null string here, and the fields built from the response fall
        // back to empty strings.
        val jsonString = responseJson?.getString("obj")

        try {
            val jsonObject = JSON.parseObject(jsonString)
            val num = jsonObject.getString("num") ?: ""
            val ext = jsonObject.getString("ext") ?: ""
            val orderNo = jsonObject.getString("orderNo") ?: ""
            val payUrl = jsonObject.getString("payUrl") ?: ""
            val shopId = jsonObject.getString("shopId") ?: ""
            ProxyPool.instance.projectInfo.channel
            ProxyPool.instance.projectInfo.extraSign

            // Unlike the fields above, the product name is taken from the outer response, not from
            // obj.
            var productName = responseJson?.getString("gameProductName") ?: ""
            var cash = jsonObject.getString("cash") ?: ""
            var currency = jsonObject.getString("currency") ?: ""
            var virAmount = jsonObject.getString("virAmount") ?: ""
            zhifuInfo = ZhifuInfo().apply {
                this.gameCallbackUrl = payUrl
                this.gameCash = cash
                this.currency = currency
                this.gameYuanbao = virAmount
                this.gameProductId = shopId
                this.gameProductName = productName
                this.gameOrderNo = orderNo
                this.ext = ext
                this.gameCount = num
                this.gameCallbackInfo = responseJson?.getString("gameCallbackInfo") ?: ""
                this.gameShopImageName = responseJson?.getString("gameShopImageName") ?: ""
                this.gameOldProductId = responseJson?.getString("gameOldProductId") ?: ""
                this.serverId = responseJson?.getString("serverId") ?: ""
                this.serverName = responseJson?.getString("serverName") ?: ""
                this.roleId = responseJson?.getString("roleId") ?: ""
                this.roleName = responseJson?.getString("roleName") ?: ""
                this.roleLevel = responseJson?.getString("roleLevel") ?: ""
            }
            CollectionUtil.collectZhifuBehavior(orderNo)
            // onComplete runs inside this try, so an exception from either payment hand-off is
            // also caught and routed to onError.
            onComplete()
        }catch (e:Exception){
            Debugger.info("${e.message}")
            onError(Throwable("response error"))
        }

    }

    /**
     * Only logs; no failure event is sent back to the caller.
     */
    override fun onError(e: Throwable?) {
        Debugger.info("recharge onError: $e")
    }

    override fun onComplete() {
        Proxyer.instance.zhifu(this.zhifuInfo)

        HwyHelper.hwyPay(this.zhifuInfo)

    }

}
