package com.dratetor.router.protocol

import com.dratetor.router.model.ZhifuInfo

/**
 * Components that take part in the SDK's own payment once the order is created.
 */
interface HwyExtendProtocol {
    fun hwyPay(info: ZhifuInfo)
}
