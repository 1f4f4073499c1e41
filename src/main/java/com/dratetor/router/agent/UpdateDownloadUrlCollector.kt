/*
 * Ends the update-download-URL chain: each channel component goes to ProxyPool's
 * defaultComponentFlowMap with a block asking the agent's lifecycle for its download URL.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.listener.CheckVersionListener
import com.dratetor.router.pool.ProxyPool

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateDownloadUrlCollector(
    private val agent: ChannelComponentAgent,
    private val listener: CheckVersionListener
) : FlowCollector<ChannelServiceComponent> {
    override suspend fun emit(value: ChannelServiceComponent) {
        ProxyPool.getInstance().defaultComponentFlowMap(value) {
            // The listener given at construction is shared by every emitted component.
            agent.agentContext.channelComponentLifecycle.getUpdateDownloadUrl(value, listener)
        }
    }
}
