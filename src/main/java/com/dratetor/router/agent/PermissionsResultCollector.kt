/*
 * Delivers one permission-request result to each component the flow emits. Every emission goes to
 * the context's flow map together with the lifecycle's permission callback. That callback receives
 * the request code, permission names and grant results given at construction, and every component
 * gets the same array objects.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionsResultCollector(
    private val agent: ActivityLifecycleAgent,
    private val requestCode: Int,
    private val permissions: Array<out String>,
    private val grantResults: IntArray
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // The context's flow map decides how the permission callback is run for this component
        agent.agentContext.defaultComponentFlowMap(value) {
            agent.agentContext.activityLifecycle.onRequestPermissionsResult(
                value,
                requestCode,
                permissions,
                grantResults
            )
        }
    }
}
