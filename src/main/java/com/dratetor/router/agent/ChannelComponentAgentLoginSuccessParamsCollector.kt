/*
 * Terminal collector: each emitted service component is passed, together with the JSON object
 * given at construction, to the agent context lifecycle's loginSuccessParams.
 */
package com.dratetor.router.agent

import bjm.fastjson.JSONObject
import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelComponentAgentLoginSuccessParamsCollector(private val agent: ChannelComponentAgent, private val objJson: JSONObject):
    FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        agent.agentContext.channelComponentLifecycle.loginSuccessParams(value, objJson)
    }
}
