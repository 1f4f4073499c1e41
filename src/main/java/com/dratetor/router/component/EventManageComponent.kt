/*
 * Takes channel SDK results and passes them to the game through
 * proxyPool().componentBasicEventListener, updating channel state along the way. Init marks
 * Util.channelComponent as initialised whatever the outcome. Login counts a result as failed when
 * passport, password, uid and token are all empty; it then clears isLogin, reports the error
 * through CollectionUtil and calls loginFail. Logout clears the login flag, account info and role
 * info, then calls ChannelHelper.sdkLogoutFinish. Request callbacks pass straight through to the
 * listener together with their RequestListener.
 */
package com.dratetor.router.component

import com.dratetor.router.core.CollectionUtil
import com.dratetor.router.core.Util
import com.dratetor.router.helper.ChannelHelper
import com.dratetor.router.listener.RequestListener
import com.dratetor.router.model.AuthStatus
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.protocol.lifecycle.EventManageProtocol
import com.dratetor.router.utils.Params

/**
 * SDK 路由器事件管理
 * 管理回调事件的回调
 */
class EventManageComponent : ExtendServiceComponent(), EventManageProtocol {

    /**
     * Holds the loginType of the latest successful login. A failed login leaves the previous value
     * in place.
     */
    var loginType = ""

    override fun certAuth(status: AuthStatus) {
        when (status) {
            AuthStatus.NONAGE -> proxyPool().componentBasicEventListener.onCertSuccessNonage()
            AuthStatus.ADULT -> proxyPool().componentBasicEventListener.onCertSuccessAdult()
            AuthStatus.YOUNG -> proxyPool().componentBasicEventListener.onCertSuccessYoung()
        }
    }

    override fun exitGame() {
        proxyPool().componentBasicEventListener.exitGame()
    }

    override fun initFinish(params: Params, status: Boolean) {

        // The component is marked initialised even when status is false; status only decides which
        // listener callback runs.
        Util.channelComponent?.apply {
            isInit = true
        }

        if (status) {
            proxyPool().componentBasicEventListener.initSuccess(params)
        } else {
            proxyPool().componentBasicEventListener.initError(params)
        }
    }

    override fun login(info: ChannelInfo) {

        // 账号、密码、uid、token 全为空时视为登录失败
        val isNeedLogout = stringTool()?.isEmpty(info.passport) == true
                && stringTool()?.isEmpty(info.password) == true && stringTool()?.isEmpty(info.uid) == true && stringTool()?.isEmpty(info.token) == true

        // If stringTool() returns null, every check is false, so the result counts as a successful
        // login.
        if (isNeedLogout) {
            Util.channelComponent?.run {
                isLogin = false
            }
            CollectionUtil.networkError(info.errorCode, "3", info.msg, "channelLoginFail")
            proxyPool().componentBasicEventListener.loginFail(info.msg)
            return
        }

        loginType = info.loginType
        Util.channelComponent?.run {
            isLogin = true
        }
        proxyPool().componentBasicEventListener.loginSuccess(info)
    }

    override fun loginRequest(params: Map<String, String>, listener: RequestListener) {
        proxyPool().componentBasicEventListener.loginRequest(params, listener)
    }

    override fun logout() {

        Util.channelComponent?.apply {
            isLogin = false
            accountInfo.clearAll()
        }
        proxyPool().roleInfo.clearAll()
        ChannelHelper.sdkLogoutFinish()
        proxyPool().componentBasicEventListener.logout()
    }

    override fun registerPush(token: String) {
        proxyPool().componentBasicEventListener.registerPush(token)
    }

    /**
     * Resets the same state as logout, but skips the listener's logout callback.
     */
    override fun logoutWithoutNotifyGame() {
        Util.channelComponent?.apply {
            isLogin = false
            accountInfo.clearAll()
        }
        proxyPool().roleInfo.clearAll()
        ChannelHelper.sdkLogoutFinish()
    }

    override fun roleInfoRequest(uid: String, listener: RequestListener) {
        proxyPool().componentBasicEventListener.roleInfoRequest(uid, listener)
    }

    override fun zhifuRequest(params: Map<String, String>, listener: RequestListener) {
        proxyPool().componentBasicEventListener.payRequest(params, listener)
    }

    override fun zhifuFinish(info: PurchaseInfo, flag: Boolean) {
        // Only a successful zhifu goes through ChannelHelper.zhifuFinish before zhifuSuccess; a
        // failure goes straight to zhifuFail.
        if (flag) {
            ChannelHelper.zhifuFinish(info)
            proxyPool().componentBasicEventListener.zhifuSuccess(info)
        } else {
            proxyPool().componentBasicEventListener.zhifuFail(info)
        }
    }
}
