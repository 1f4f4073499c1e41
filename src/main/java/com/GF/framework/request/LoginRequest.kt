package com.GF.framework.request

import com.dratetor.router.listener.RequestListener

/** Login of a channel account at the SDK server. */
object LoginRequest {
    fun request(params: Map<String, String>, listener: RequestListener) =
        RequestHelper.request("login.do", params, listener)
}
