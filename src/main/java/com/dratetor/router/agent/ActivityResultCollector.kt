/*
 * Ends an activity-result flow: each ServiceComponent it receives is passed, along with the result
 * values fixed at construction, to the agent context.
 */
package com.dratetor.router.agent

import android.content.Intent
import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityResultCollector(
    private val agent: ActivityLifecycleAgent,
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?,
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        agent.agentContext.defaultComponentFlowMap(value) {
            // The lambda handed to defaultComponentFlowMap carries the same request code, result
            // code and Intent for every component.
            agent.agentContext.activityLifecycle.onActivityResult(value, requestCode, resultCode, data)
        }
    }
}
