/*
 * Hands each collected service component to the activity lifecycle's onCreate with the Activity
 * captured at construction, passing that call as a block to defaultComponentFlowMap.
 */
package com.dratetor.router.agent

import android.app.Activity
import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

class OnCreateCollector(private val agent: ActivityLifecycleAgent, private val activity: Activity) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        agent.agentContext.defaultComponentFlowMap(value) {
            agent.agentContext.activityLifecycle.onCreate(value, activity)
        }
    }
}
