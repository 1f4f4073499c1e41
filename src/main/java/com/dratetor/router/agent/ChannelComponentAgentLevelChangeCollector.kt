/*
 * Reacts to each emitted ServiceComponent by giving the ProxyPool singleton a block that reports a
 * level change, with the stored params, to the agent's component lifecycle.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

import kotlinx.coroutines.flow.FlowCollector

internal class ChannelComponentAgentLevelChangeCollector(
    private val agent: ChannelComponentAgent,
    private val params: Params?
) : FlowCollector<ServiceComponent?> {

    override suspend fun emit(value: ServiceComponent?) {
        // The level change is dispatched through the pool's default component flow handler
        ProxyPool.getInstance().defaultComponentFlowMap(value!!){
            // params may be null and is passed through unchanged.
            agent.agentContext.componentLifecycle.levelChange(value, params)
        }
    }
}
