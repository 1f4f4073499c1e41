/*
 * Turns each emitted service component into an enter-game call on the agent's component lifecycle,
 * passing the stored params, which may be null; each call is made inside a block handed to the
 * proxy pool's default component flow map.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params
import kotlinx.coroutines.flow.FlowCollector

/**
 * 进入游戏收集器
 */
internal class EnterGameCollector(
    /**
     * [com.dratetor.router.component.ServiceComponent] 代理
     */
    private val agent: ChannelComponentAgent,

    /**
     * 进入游戏参数
     */
    private val params: Params?
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // The lifecycle is read from the agent's context each time this block runs, not cached at
        // construction, so it follows whatever lifecycle the context holds at that moment.
        ProxyPool.instance.defaultComponentFlowMap(value) {
            // 获取组件生命周期
            val lifecycle = agent.agentContext.componentLifecycle
            // 执行
            lifecycle.enterGame(value, params)
        }
    }
}
