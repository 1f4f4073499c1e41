/*
 * Each call hands one string to the reporter and gets nothing back.
 */
package com.dratetor.router.protocol.function

/**
 * Error and event reporting.
 */
interface NktProtocol {
    fun sendErrorMessage(message: String)

    fun sendGameEventInfo(info: String)

    fun sendGameCallbackInfo(info: String)
}
