/*
 * Terminal collector for channel components: each emitted component goes to ProxyPool's
 * defaultComponentFlowMap along with a block that calls the agent lifecycle's logout for that same
 * component.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelComponentAgentLogoutCollector(private val agent: ChannelComponentAgent):
    FlowCollector<ChannelServiceComponent> {

    override suspend fun emit(value: ChannelServiceComponent) {
        ProxyPool.instance.defaultComponentFlowMap(value) {
            agent.agentContext.channelComponentLifecycle.logout(value)
        }
    }
}
