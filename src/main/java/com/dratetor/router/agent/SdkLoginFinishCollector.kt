/*
 * Collects service components and, for each one, passes it to the proxy pool's
 * defaultComponentFlowMap together with a block that reports login completion, with the stored
 * channel info, to the agent's component lifecycle.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

/**
 * @see [ChannelComponentAgent.sdkLoginFinish]
 */
internal class SdkLoginFinishCollector(private val agent: ChannelComponentAgent, private val info: ChannelInfo) :
    FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        ProxyPool.getInstance().defaultComponentFlowMap(value) {
            agent
                .agentContext
                .componentLifecycle
                .sdkLoginFinish(value, info)
        }
    }
}
