package com.dratetor.router.listener

/**
 * Handed through to the SDK server's requests, which answer through it.
 */
interface RequestListener {
    /** response: the server's answer, code "0". */
    fun onSuccess(response: String)

    /** msg: the server's message, or why the request failed. */
    fun onFail(msg: String)
}
