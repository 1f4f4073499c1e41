/*
 * The terminal collector for init-success parameters. Each service component it receives goes to
 * the proxyer's channel lifecycle together with the same JSON object.
 */
package com.dratetor.router.launcher

import bjm.fastjson.JSONObject

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

internal class ProxyerInitSuccessParamsCollector(
        private val proxyer: Proxyer,
        private val objJson: JSONObject
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        proxyer.channelComponentLifecycle.initSuccessParams(value, objJson)
    }
}
