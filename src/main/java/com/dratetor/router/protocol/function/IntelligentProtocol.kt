package com.dratetor.router.protocol.function

/**
 * Sees the traffic between game and SDK, and takes error and push reports.
 */
interface IntelligentProtocol {
    fun gameEventToSDK(json: String)

    fun gameGetValue(key: String, value: String?)

    fun gameSetValue(key: String, value: String)

    fun sdkEventToGame(json: String)

    fun setError(error: String)

    fun setPushParams(params: Map<String, Any>)
}
