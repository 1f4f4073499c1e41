package com.dratetor.router.protocol

import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.PurchaseInfo

/**
 * Components that follow the channel's account and payment results.
 */
interface ChannelExtendProtocol {
    fun sdkAccountRegister(info: ChannelInfo) {}

    fun sdkLogoutFinish() {}

    fun zhifuFinish(info: PurchaseInfo) {}
}
