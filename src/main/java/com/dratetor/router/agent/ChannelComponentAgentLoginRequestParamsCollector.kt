/*
 * For each component emitted, calls the agent's lifecycle loginRequestParams with that component
 * and a single shared map of string parameters.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

/** [ChannelComponentAgent.loginRequestParams] */
internal class ChannelComponentAgentLoginRequestParamsCollector(
    private val agent: ChannelComponentAgent,
    private val params: HashMap<String, String?>,
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(component: ServiceComponent) {
        // The same map object is passed for every component, so any entries one call writes can be
        // seen by the next call.
        agent.agentContext.channelComponentLifecycle.loginRequestParams(component, params)
    }
}
