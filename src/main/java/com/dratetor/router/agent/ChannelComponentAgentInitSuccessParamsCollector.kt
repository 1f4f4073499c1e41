/*
 * Forwards each ServiceComponent a flow emits, with the JSON object fixed at construction, to the
 * agent's channel lifecycle initSuccessParams.
 */
package com.dratetor.router.agent

import bjm.fastjson.JSONObject

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

internal class ChannelComponentAgentInitSuccessParamsCollector(
    private val agent: ChannelComponentAgent,
    private val objJson: JSONObject
) : FlowCollector<ServiceComponent?> {

    override suspend fun emit(value: ServiceComponent?) {
        // A null emission throws NullPointerException here, so the lifecycle never sees null.
        agent.agentContext.channelComponentLifecycle.initSuccessParams(value!!, objJson)
    }
}
