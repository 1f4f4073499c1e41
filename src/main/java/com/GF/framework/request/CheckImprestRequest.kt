package com.GF.framework.request

import com.dratetor.router.listener.RequestListener

/** Asks the SDK server for the state of a recharge order. */
object CheckImprestRequest {
    fun request(params: MutableMap<String, String>, listener: RequestListener) =
        RequestHelper.request("checkImprest.do", params, listener)
}
