package com.dratetor.router.protocol.function.react

/**
 * Shows the traffic between game and SDK in the React console.
 */
interface ReactConsoleReportProtocol {
    fun gameEventToSDK(json: String)

    fun gameGetValue(key: String, value: String?)

    fun gameSetValue(key: String, value: String)

    fun sdkEventToGame(json: String)
}
