/*
 * Forwards channel operations such as login, logout, zhifu and exitGame to a channel component,
 * tagging them with event codes 300 to 303. The request-parameter hooks, the init and login
 * success hooks and the update-URL lookup forward without setting an event code, so the previous
 * code stays in effect. loginSuccessParams first reads the last saved game info for the current
 * channel account through ToolHelper's project tool. It then writes that info into the event JSON
 * before forwarding. Every call catches Throwable, shows a toast and reports the error.
 */
package com.dratetor.router.consumer

import bjm.fastjson.JSON
import bjm.fastjson.JSONObject
import com.dratetor.router.component.BaseComponent
import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.core.Util
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.listener.CheckVersionListener
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.protocol.lifecycle.ChannelComponentLifecycleProtocol
import com.dratetor.router.utils.Params

class ChannelComponentLifecycleConsumer {
    /**
     * 登录时调用，有参数时带参数登录
     */
    fun login(serviceComponent: ChannelServiceComponent, params: Params?) {
        try {
            serviceComponent.setCurrentEvent(300)
            // A null params selects the no-argument login. A non-null Params, even an empty one,
            // goes to the overload that takes params.
            if (params == null) {
                serviceComponent.login()
            } else {
                serviceComponent.login(params)
            }
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * 登出时调用
     */
    fun logout(serviceComponent: ChannelServiceComponent) {
        try {
            serviceComponent.setCurrentEvent(301)
            serviceComponent.logout()
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * 支付操作
     */
    fun zhifu(serviceComponent: ChannelServiceComponent, info: ZhifuInfo) {
        try {
            serviceComponent.setCurrentEvent(302)
            serviceComponent.zhifu(info)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * 退出游戏时调用
     */
    fun exitGame(serviceComponent: ChannelComponentLifecycleProtocol.Extra) {
        // The Extra type exposes no setCurrentEvent, so the argument is cast to BaseComponent. If
        // it is not one, the ClassCastException is caught below and exitGame is never reached.
        try {
            (serviceComponent as BaseComponent<*>).setCurrentEvent(303)
            serviceComponent.exitGame()
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * loginRequestParams 需要传递参数给常用SDK时调用
     * @param params 请求参数
     */
    fun loginRequestParams(serviceComponent: ServiceComponent, params: HashMap<String, String?>) {
        try {
            // No event code is set here, so the component's current event still holds whatever an
            // earlier call set.
            serviceComponent.loginRequestParams(params)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * zhifuRequestParams 需要传递参数给常用SDK时调用
     * @param params 请求参数
     */
    fun zhifuRequestParams(serviceComponent: ServiceComponent, params: HashMap<String, String?>) {
        try {
            serviceComponent.zhifuRequestParams(params)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * 初始化成功参数进行追加行为回传
     * @param objJson 事件数据
     */
    fun initSuccessParams(serviceComponent: ServiceComponent, objJson: JSONObject) {
        try {
            serviceComponent.initSuccessParams(objJson)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * 登录成功参数进行追加行为回传
     * @param objJson 事件数据
     */
    fun loginSuccessParams(serviceComponent: ServiceComponent, objJson: JSONObject) {
        try {
            //追加所有该渠道最后的游戏信息
            val projectTool = ToolHelper.projectTool()
            // The lookup key ends with the channel account uid, for example
            // "sdk.proxy.gameinfo.123" for uid "123". The suffix is left empty when there is no
            // channel component, account info or uid. A missing tool or a null lookup result falls
            // back to "{}".
            var result = projectTool?.let {
                return@let it.getProxyInfoByKey("sdk.proxy.gameinfo.${Util.getChannelComponent()?.accountInfo?.uid ?: ""}")
            } ?: "{}"

            val gameInfo = JSON.parseObject(result)
            //  obj   last_area  last_server_id last_server_name  last_role_id  last_enter_time
            var tvAreaId = (gameInfo?.getString("area") ?: "")
            // Each field becomes "" when the stored info is null or has no value for the key.
            var tvServer = (gameInfo?.getString("serverId") ?: "")
            var tvServerName = (gameInfo?.getString("serverName") ?: "")
            var tvRoleId = (gameInfo?.getString("roleId") ?: "")
            var tvLoginTime = (gameInfo?.getString("lastEnterTime") ?: gameInfo?.getString("") ?: "")


            val eventData = objJson.getJSONObject("eventData") ?: JSONObject()
            val eventObj = eventData.getJSONObject("obj") ?: JSONObject()

            // These five keys overwrite any values the caller already placed in obj. For example,
            // objJson {} becomes {"eventData":{"obj":{"last_area":"",...}}} when no game info is
            // stored.
            eventObj["last_area"] = tvAreaId
            eventObj["last_server_id"] = tvServer
            eventObj["last_server_name"] = tvServerName
            eventObj["last_role_id"] = tvRoleId
            eventObj["last_enter_time"] = tvLoginTime
            eventData["obj"] = eventObj

            objJson["eventData"] = eventData

            // This runs only if reading and parsing succeeded; if JSON.parseObject throws, the
            // component never receives the event.
            serviceComponent.loginSuccessParams(objJson)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * The listener is handed over as is, and any result arrives through it rather than as a return
     * value.
     */
    fun getUpdateDownloadUrl(serviceComponent: ChannelServiceComponent, listener: CheckVersionListener) {
        try {
            serviceComponent.getUpdateDownloadUrl(listener)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }
}
