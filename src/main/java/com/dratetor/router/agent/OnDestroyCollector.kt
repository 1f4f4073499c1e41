/*
 * Forwards each emitted component to the agent context with a callback that calls the lifecycle's
 * onDestroy for it.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class OnDestroyCollector(
    private val agent: ActivityLifecycleAgent,
) : FlowCollector<ServiceComponent?> {

    override suspend fun emit(value: ServiceComponent?) {
        // A null value throws NullPointerException.
        agent.agentContext.defaultComponentFlowMap(value!!) {
            agent.agentContext.activityLifecycle.onDestroy(value!!)
        }
    }

}
