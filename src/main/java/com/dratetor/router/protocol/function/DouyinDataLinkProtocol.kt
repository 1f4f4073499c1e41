/*
 * Declares a single callback, initSDKSuccess, taking no arguments and returning nothing.
 */
package com.dratetor.router.protocol.function

interface DouyinDataLinkProtocol {
    fun initSDKSuccess()
}
