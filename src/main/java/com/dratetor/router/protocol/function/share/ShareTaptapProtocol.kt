/*
 * Declares one share call that takes a ShareInfo and a ShareListener.
 */
package com.dratetor.router.protocol.function.share

import com.dratetor.router.model.ShareInfo

interface ShareTaptapProtocol {
    fun share(shareInfo: ShareInfo, listener: ShareListener)
}
