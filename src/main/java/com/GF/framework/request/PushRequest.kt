/*
 * Registers the device's push token at the SDK server together with the channel account's uid;
 * success or failure is only logged.
 */
package com.GF.framework.request

import com.dratetor.router.core.Util
import com.dratetor.router.internal.Debugger
import com.dratetor.router.listener.RequestListener

/** Registers the device's push token for the signed-in account. */
object PushRequest {
    /**
     * Without a channel component or an account, the uid goes out as an empty string.
     */
    fun request(token: String) = RequestHelper.request("push.do",
        mapOf("token" to token, "uid" to (Util.getChannelComponent()?.accountInfo?.uid ?: "")),
        object : RequestListener {
            override fun onSuccess(response: String) = Debugger.info("push registered")

            override fun onFail(msg: String) = Debugger.info("push register failed: $msg")
        })
}
