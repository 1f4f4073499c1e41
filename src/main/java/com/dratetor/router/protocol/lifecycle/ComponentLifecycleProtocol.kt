package com.dratetor.router.protocol.lifecycle

import bjm.fastjson.JSONObject
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.utils.Params
import java.util.HashMap

/**
 * The game's calls every component takes part in: init, role events, and the additions to the
 * SDK server's login and order requests and to the game's init and login results.
 */
interface ComponentLifecycleProtocol {
    fun init(params: Params)

    fun loginSuccessParams(objJson: JSONObject)

    fun initSuccessParams(objJson: JSONObject)

    fun createRole(params: Params)

    fun levelChange(params: Params)

    fun enterGame(params: Params)

    fun loginRequestParams(params: HashMap<String, String?>)

    fun zhifuRequestParams(params: HashMap<String, String?>)

    fun sdkLoginFinish(info: ChannelInfo)
}
