/*
 * For each channel component emitted, hands ProxyPool's defaultComponentFlowMap a block that runs
 * the agent's lifecycle login for that component with the stored params.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params
import kotlinx.coroutines.flow.FlowCollector

/** [ChannelComponentAgent.login] */
internal class ChannelComponentAgentLoginCollector(
    private val agent: ChannelComponentAgent,
    private val params: Params?,
) : FlowCollector<ChannelServiceComponent> {

    override suspend fun emit(component: ChannelServiceComponent) {
        // The login call is passed as a block, so defaultComponentFlowMap decides when and whether
        // it runs.
        ProxyPool.instance.defaultComponentFlowMap(component) {
            // Params may be null, and the same value is passed for every component.
            agent.agentContext.channelComponentLifecycle.login(component, params)
        }
    }
}
