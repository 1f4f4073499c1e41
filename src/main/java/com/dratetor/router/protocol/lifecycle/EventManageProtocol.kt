package com.dratetor.router.protocol.lifecycle

import com.dratetor.router.listener.RequestListener
import com.dratetor.router.model.AuthStatus
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.utils.Params

interface EventManageProtocol {
    /**
     * 渠道初始化流程走完
     *
     * @param params
     * @param status
     */
    @Throws(InterruptedException::class)
    fun initFinish(params: Params, status: Boolean)

    /**
     * 登录请求
     *
     * @param params
     * @param listener
     */
    fun loginRequest(params: Map<String, String>, listener: RequestListener)

    /**
     * 充值请求
     *
     * @param params
     * @param listener
     */
    fun zhifuRequest(params: Map<String, String>, listener: RequestListener)

    /**
     * 登录
     *
     * @param info
     */
    fun login(info: ChannelInfo)

    /**
     * 注销提前回调
     */
    @Throws(InterruptedException::class)
    fun logoutWithoutNotifyGame()

    /**
     * 注销完成回调
     * 注销事件执行完成后回调
     */
    @Throws(InterruptedException::class)
    fun logout()

    /**
     * 注册Push
     */
    fun registerPush(token: String)

    /**
     * 支付回调
     *
     * @param info
     * @param flag
     */
    @Throws(InterruptedException::class)
    fun zhifuFinish(info: PurchaseInfo, flag: Boolean)

    /**
     * 实名认证完成回调
     *
     * @param status
     */
    fun certAuth(status: AuthStatus)

    /**
     * 角色信息请求
     *
     * @param uid
     * @param listener
     */
    fun roleInfoRequest(uid: String, listener: RequestListener)

    /**
     * 退出游戏回调
     */
    fun exitGame()
}
