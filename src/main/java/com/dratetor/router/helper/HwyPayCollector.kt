/*
 * Payment collector: every component emitted into it is sent the held payment info through the
 * extend protocol.
 */
package com.dratetor.router.helper

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.protocol.HwyExtendProtocol
import kotlinx.coroutines.flow.FlowCollector

internal class HwyPayCollector(private val info: ZhifuInfo):FlowCollector<ServiceComponent?>{
    // 收到组件后通过扩展协议发起支付
    override suspend fun emit(value: ServiceComponent?) {
        (value as HwyExtendProtocol).hwyPay(info)
    }
}
