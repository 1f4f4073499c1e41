/*
 * Sends each received component to the activity lifecycle's onRestart, by way of
 * defaultComponentFlowMap on the agent context.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class RestartComponentCollector(
    private val agent: ActivityLifecycleAgent
) : FlowCollector<ServiceComponent?> {
    override suspend fun emit(component: ServiceComponent?) {
        // A null emission throws NullPointerException here.
        agent.agentContext.defaultComponentFlowMap(component!!) {
            agent.agentContext.activityLifecycle.onRestart(component)
        }
    }
}
