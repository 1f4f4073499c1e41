package com.dratetor.router.listener

import com.dratetor.router.component.BaseComponent
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.utils.Params

/**
 * The game-facing side of the channel's results (init, login, pay, logout, exit, certification)
 * and of the requests to the SDK server.
 */
interface ComponentBasicEventListener {

    fun initSuccess(params: Params)

    fun initError(params: Params)

    fun loginSuccess(accountInfo: ChannelInfo)

    fun loginFail(msg: String)

    fun logout()

    fun zhifuSuccess(info: PurchaseInfo)

    fun zhifuFail(info: PurchaseInfo)

    fun exitGame()

    fun onCertSuccessNonage()

    fun onCertSuccessAdult()

    fun onCertSuccessYoung()

    fun loginRequest(params: Map<String, String>, listener: RequestListener)

    fun payRequest(params: Map<String, String>, listener: RequestListener)

    fun registerPush(token: String)

    fun roleInfoRequest(uid: String, listener: RequestListener)

    fun checkImprestRequest(params: Map<String, String>, listener: RequestListener)

    /** Title of the scene now running; "" when the game names none. */
    fun currentScene(): String = ""

    /** True skips the component for the current call. */
    fun defaultPredicate(component: BaseComponent<*>): Boolean = false

    /** Whether the permissions the protocol needs are granted. */
    fun permReady(protocolName: String): Boolean = true
}
