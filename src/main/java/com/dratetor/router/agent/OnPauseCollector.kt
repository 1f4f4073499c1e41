package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector that runs the pause callback for every component reaching it; it filters
 * nothing.
 */
internal class OnPauseCollector(
    private val agent: ActivityLifecycleAgent
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // The context's flow map decides how the pause callback is run for this component
        agent.agentContext.defaultComponentFlowMap(value) {
            agent.agentContext.activityLifecycle.onPause(value)
        }
    }
}
