/*
 * Maps each event name to a handler: every constant overrides exec, which receives the event's raw
 * JSON text. init_plugins_lua drives the shared InitHelper counter, so the first call starts
 * Proxyer initialization and later calls count plugins until initSuccess fires. Login and pay do
 * nothing while the project tool reports a fast click. Pay and statistic parse the JSON with
 * fastjson and forward it to the pay observable or to Proxyer. event_logout_finish, event_logout
 * and event_switch_account all just call Proxyer logout.
 */
package sdk.roundtable

import bjm.fastjson.JSON
import com.GF.framework.YCBasic
import com.GF.framework.observable.ZhifuObservable
import com.GF.framework.observer.ZhifuObserver
import com.dratetor.event.Observable
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

enum class Cocos2dFunction {

    init_plugins_lua {
        @Throws(InterruptedException::class)
        override fun exec(json: String) {
            // Only the first call, while the count is 0 and Proxyer is not yet initialized, runs
            // init; later calls only count. With 2 current plugins: call 1 sets count 1 and inits,
            // call 2 sets 2 (not > 2), and call 3 sets 3 > 2, so initSuccess fires.
            if (InitHelper.instance.count > 0 || Proxyer.getInstance().isInit()) {
                InitHelper.instance.increase()
                if (InitHelper.instance.count > ProxyPool.getInstance().projectInfo
                                .currentPlugins.size) {
                    // Reset sets the count to 1 rather than 0, so the count stays positive and
                    // init is not rerun; initSuccess fires again after another plugin-count of
                    // calls.
                    InitHelper.instance.reset()
                    YCBasic.instance.listener?.initSuccess(Params())
                }
            } else {
                InitHelper.instance.increase()
                // A malformed JSON string throws here and is not caught in this handler.
                val initParam = JSON.parseObject(json)
                Proxyer.getInstance().init(initParam)
            }
        }
    },
    event_login {
        @Throws(InterruptedException::class)
        override fun exec(json: String) {
            // If projectTool() returns null, the run block is skipped and no login happens; login
            // is passed null and ignores json.
            ToolHelper.projectTool()?.run {
                if (!isFastClick) Proxyer.getInstance().login(null)
            }
        }
    },
    event_logout_finish {
        @Throws(InterruptedException::class)
        override fun exec(json: String) {
            Proxyer.getInstance().logout()
        }
    },
    event_pay {
        override fun exec(json: String) {
            try {
                ToolHelper.projectTool()?.run {
                    if (!isFastClick) {
                        // Each missing key falls back to an empty string, so none of these
                        // ZhifuInfo fields is set to null.
                        val params = JSON.parseObject(json)
                        val zhifuInfo = ZhifuInfo()
                        zhifuInfo.gameCallbackUrl = params.getString("callbackUrl") ?: ""
                        zhifuInfo.gameCash = params.getString("iap_product_price_rmb") ?: ""
                        zhifuInfo.gameYuanbao = params.getString("iap_product_price_yuanbao") ?: ""
                        zhifuInfo.gameProductId = params.getString("iap_product_id") ?: ""
                        zhifuInfo.gameOrderNo = params.getString("iap_product_order_no") ?: ""
                        zhifuInfo.gameCount = params.getString("iap_product_quantity") ?: ""
                        zhifuInfo.gameProductName = params.getString("iap_product_name") ?: ""
                        zhifuInfo.gameCallbackInfo = params.getString("callbackInfo") ?: ""
                        zhifuInfo.serverId = params.getString("iap_sid") ?: ""
                        zhifuInfo.serverName = params.getString("iap_sname") ?: ""
                        zhifuInfo.roleId = params.getString("iap_roleid") ?: ""
                        zhifuInfo.roleName = params.getString("iap_rolename") ?: ""
                        zhifuInfo.roleLevel = params.getString("iap_rolelevel") ?: ""
                        zhifuInfo.currency = params.getString("iap_currency") ?: ""
                        zhifuInfo.currencyMoney = params.getString("iap_currency_money") ?: ""
                        Observable.create(ZhifuObservable(zhifuInfo)).subscribe(ZhifuObserver())
                    }
                }
            } catch (e: Exception) {
                // Parse or payment errors are only logged by message, and nothing is reported back
                // to the caller.
                Debugger.info(e.message.toString())
            }
        }
    },
    event_statistic {
        override fun exec(json: String) {
            try {
                // params wraps the whole parsed object, so every downstream Proxyer call sees all
                // keys.
                val params = Params()
                val param = JSON.parseObject(json)
                params.setParams(param)
                ToolHelper.stringTool()?.run {
                    // Level and time overwrite the shared roleInfo only when non-empty, and before
                    // the dispatch below. If stringTool() is null, both updates are skipped.
                    if (!isEmpty(param.getString("statistic_level")))
                        ProxyPool.getInstance().roleInfo.level = param.getString("statistic_level")
                }
                ToolHelper.stringTool()?.run {
                    if (!isEmpty(param.getString("statistic_time")))
                        ProxyPool.getInstance().roleInfo.createTime = param.getString("statistic_time")
                }
                // A missing or unknown Name falls to the else branch, which forwards the event
                // generically under event_statistic.
                when (param.getString("Name")) {
                    "CreateRole" -> {
                        Proxyer.getInstance().createRole(params)
                    }
                    "statistic_level_event" -> {
                        Proxyer.getInstance().levelChange(params)
                    }
                    "EnterGame" -> {
                        Proxyer.getInstance().enterGame(params)
                    }
                    else -> {
                        Proxyer.getInstance().eventHandler("event_statistic", params)
                    }
                }
            } catch (e: Exception) {
                Debugger.info(e.message.toString())
            }
        }
    },
    event_logout {
        @Throws(InterruptedException::class)
        override fun exec(json: String) {
            Proxyer.getInstance().logout()
        }
    },
    event_switch_account {
        @Throws(InterruptedException::class)
        override fun exec(json: String) {
            Proxyer.getInstance().logout()
        }
    };

    /**
     * Each constant supplies its own body. json is the raw payload, which only init_plugins_lua,
     * event_pay and event_statistic parse.
     */
    @Throws(InterruptedException::class)
    abstract fun exec(json: String)
}
