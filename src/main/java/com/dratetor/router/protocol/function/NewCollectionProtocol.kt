/*
 * Reports one failed network request: its type, error code, message and URL.
 */
package com.dratetor.router.protocol.function

interface NewCollectionProtocol {
    fun networkError(askType: String, errorCode: String, errorInfo: String, url: String)
}
