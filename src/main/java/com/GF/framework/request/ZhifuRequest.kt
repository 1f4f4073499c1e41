package com.GF.framework.request

import com.dratetor.router.listener.RequestListener

/** Creates a payment order at the SDK server. */
object ZhifuRequest {
    fun request(params: Map<String, String>, listener: RequestListener) =
        RequestHelper.request("createOrder.do", params, listener)
}
