package com.GF.framework.request

import com.dratetor.router.listener.RequestListener

/** The roles the SDK server knows for an account. */
object RequestRoleInfoRequest {
    fun request(uid: String, listener: RequestListener) =
        RequestHelper.request("roleInfo.do", mapOf("uid" to uid), listener)
}
