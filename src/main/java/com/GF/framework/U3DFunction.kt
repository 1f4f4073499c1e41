/*
 * Holds the built-in game events U3DCall dispatches by constant name, each receiving the eventData
 * string. doInit stores the "is_preStatus" flag in ProxyPool before Proxyer.init. doLogin and
 * doPay are dropped when the project tool flags a fast click. doPay copies JSON fields into a
 * ZhifuInfo and subscribes a ZhifuObserver to a ZhifuObservable built from it. updateRoleInfo maps
 * a "Name" field to role calls, and doLogout and doExit ignore their input.
 */
package com.GF.framework

import bjm.fastjson.JSON
import com.GF.framework.observable.ZhifuObservable
import com.GF.framework.observer.ZhifuObserver
import com.dratetor.event.Observable
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.pool.ProxyPool

enum class U3DFunction {
    doInit {
        override fun exec(json: String) {
            val jsonObject = JSON.parseObject(json)
            // A missing flag is stored as ""; the log prints true only when it is exactly "1".
            var preStatus = jsonObject.getString("is_preStatus")
            if (preStatus == null) {
                preStatus = ""
            }
            Debugger.info("current preStatus: " + ("1" == preStatus))
            ProxyPool.getInstance().preStatus = preStatus
            // doInit has no try block, so any parse or null failure here propagates out of
            // U3DCall.execute.
            Proxyer.getInstance().init(jsonObject!!)
        }
    },
    doLogin {
        override fun exec(json: String) {
            val toolHelper = ToolHelper.projectTool()
            // Repeated taps are dropped before login; the JSON is never read.
            if (toolHelper != null && toolHelper.isFastClick()) {
                return
            }
            Proxyer.getInstance().login(null)
        }
    },
    doPay {
        override fun exec(json: String) {
            try {
                val toolHelper = ToolHelper.projectTool()
                if (toolHelper != null && toolHelper.isFastClick()) {
                    //快速点击
                    return
                }
                // Any parse or field error is caught below and only logged, so no payment starts.
                val jsonObject = JSON.parseObject(json)
                val zhifuInfo = ZhifuInfo()
                // Each absent field becomes "", so ZhifuInfo never holds null; e.g. {"cash":"6"}
                // gives gameCash "6" and "" for the rest.
                zhifuInfo.gameCash = jsonObject.getString("cash") ?: ""
                zhifuInfo.gameCallbackInfo = jsonObject.getString("callbackInfo") ?: ""
                zhifuInfo.gameCallbackUrl = jsonObject.getString("callbackUrl") ?: ""
                zhifuInfo.gameCount = jsonObject.getString("count") ?: ""
                zhifuInfo.gameOrderNo = jsonObject.getString("orderNo") ?: ""
                zhifuInfo.gameProductId = jsonObject.getString("productId") ?: ""
                zhifuInfo.gameShopImageName = jsonObject.getString("shopImageName") ?: ""
                zhifuInfo.roleId = jsonObject.getString("roleId") ?: ""
                zhifuInfo.roleName = jsonObject.getString("roleName") ?: ""
                zhifuInfo.roleLevel = jsonObject.getString("roleLevel") ?: ""
                zhifuInfo.serverId = jsonObject.getString("serverId") ?: ""
                zhifuInfo.serverName = jsonObject.getString("serverName") ?: ""

                zhifuInfo.currency = jsonObject.getString("currency") ?: ""
                zhifuInfo.currencyMoney = jsonObject.getString("currencyMoney") ?: ""
                // The product name is read from the key "iap_product_name", unlike the camel-case
                // keys around it.
                zhifuInfo.gameProductName = jsonObject.getString("iap_product_name") ?: ""
                zhifuInfo.gameOldProductId = jsonObject.getString("oldProductId") ?: ""
                // Subscribing is the only step that hands the filled ZhifuInfo onward; nothing
                // further happens in this method.
                val observable = Observable.create(ZhifuObservable(zhifuInfo))
                observable.subscribe(ZhifuObserver())
            } catch (e: Exception) {
                Debugger.info(""+e.message)
            }
        }
    },
    doLogout {
        override fun exec(json: String) {
            Proxyer.getInstance().logout()
        }
    },
    updateRoleInfo {
        override fun exec(json: String) {
            try {
                val jsonObject = JSON.parseObject(json)
                val name = jsonObject.getString("Name")
                // A missing Name or any value other than these three strings does nothing;
                // matching is case-sensitive.
                if (name != null) {
                    when (name) {
                        "CreateRole" -> Proxyer.getInstance().createRole(null)
                        "EnterGame" -> Proxyer.getInstance().enterGame(null)
                        "statistic_level_event" -> Proxyer.getInstance().levelChange(null)
                    }
                }
            } catch (e: Exception) {
                Debugger.info(""+e.message)
            }
        }
    },
    doExit {
        override fun exec(json: String) {
            Proxyer.getInstance().exitGame()
        }
    };

    /**
     * Each constant must implement this; U3DCall passes eventData, or "" when it is absent.
     */
    abstract fun exec(json: String)
}
