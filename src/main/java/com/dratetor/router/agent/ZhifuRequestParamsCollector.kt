/*
 * Hands each emitted service component to the agent's lifecycle zhifuRequestParams handler,
 * passing the same parameter map on every emission.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuRequestParamsCollector(
        private val agent: ChannelComponentAgent,
        private val params: HashMap<String, String?>
) : FlowCollector<ServiceComponent?> {
    override suspend fun emit(value: ServiceComponent?) {
        // A null value throws NullPointerException here, before the handler is reached.
        agent.agentContext.channelComponentLifecycle.zhifuRequestParams(value!!, params)
    }
}
