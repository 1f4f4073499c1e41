/*
 * Collects channel components and, for each one, hands it to the proxy pool's
 * defaultComponentFlowMap with a block that runs the zhifu step of the agent's channel component
 * lifecycle using the stored ZhifuInfo.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

/**
 * @see [ChannelComponentAgent.zhifu]
 */
internal class ZhifuCollector(private val agent: ChannelComponentAgent, private val info: ZhifuInfo) :
    FlowCollector<ChannelServiceComponent> {
    override suspend fun emit(value: ChannelServiceComponent) {
        ProxyPool.getInstance().defaultComponentFlowMap(value) {
            agent
                .agentContext
                .channelComponentLifecycle
                .zhifu(value, info)
        }
    }
}
