/*
 * Forwards each ServiceComponent a flow emits to proxyer's channel lifecycle, together with the
 * params map.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import java.util.HashMap

import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuRequestParamsCollector(
    private val proxyer: Proxyer,
    private val params: HashMap<String, String?>
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        // Every emit passes the same params map reference.
        proxyer.channelComponentLifecycle.zhifuRequestParams(value, params)
    }
}
