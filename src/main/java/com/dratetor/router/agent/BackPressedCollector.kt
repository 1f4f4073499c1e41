/*
 * Ends a back-press flow: each ServiceComponent it receives goes to the agent context with a
 * lambda that calls onBackPressed for it.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class BackPressedCollector(
    private val agent: ActivityLifecycleAgent,
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        agent.agentContext.defaultComponentFlowMap(value) {
            agent.agentContext.activityLifecycle.onBackPressed(value)
        }
    }
}
