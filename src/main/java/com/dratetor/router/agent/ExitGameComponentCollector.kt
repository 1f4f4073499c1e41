/*
 * Ends the exit-game chain: each emitted component goes to ProxyPool's defaultComponentFlowMap
 * together with a block that asks the agent's channel lifecycle to exit the game for it.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.lifecycle.ChannelComponentLifecycleProtocol

import kotlinx.coroutines.flow.FlowCollector

internal class ExitGameComponentCollector(
    private val agent: ChannelComponentAgent
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        ProxyPool.getInstance().defaultComponentFlowMap(value) {
            // The cast throws ClassCastException for any value that is not an Extra.
            agent.agentContext.channelComponentLifecycle.exitGame(value as ChannelComponentLifecycleProtocol.Extra)
        }
    }
}
