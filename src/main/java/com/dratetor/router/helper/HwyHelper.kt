package com.dratetor.router.helper

import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.HwyExtendProtocol
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.runBlocking

object HwyHelper {

    /**
     * Hands the created order to every component of the SDK's own payment, on the caller's thread.
     */
    @JvmStatic
    fun hwyPay(info: ZhifuInfo) = runBlocking {
        ComponentPool.getInstance().serviceComponents.asFlow()
            .filter(ProxyPool.instance.globalFilter)
            .filter { it is HwyExtendProtocol }
            .collect(HwyPayCollector(info))
    }
}
