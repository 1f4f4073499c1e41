/*
 * Ends the start pipeline: each emitted component is handed to the agent context's
 * defaultComponentFlowMap together with a block that calls onStart.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

/**
 * 启动生命周期终点元件。
 */
internal class StartComponentCollector(
    private val agent: ActivityLifecycleAgent,
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        agent.agentContext.defaultComponentFlowMap.invoke(value) {
            // onStart sits inside the lambda, so whether and when it runs for this component is
            // decided by defaultComponentFlowMap.invoke.
            agent.agentContext.activityLifecycle.onStart(value)
        }
    }
}
