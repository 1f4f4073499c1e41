/*
 * Hands each collected service component to the activity lifecycle's onConfigurationChanged,
 * together with the Configuration captured at construction.
 */
package com.dratetor.router.agent

import android.content.res.Configuration
import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

class ConfigurationChangedCollector(private val agent: ActivityLifecycleAgent, private val newConfig: Configuration) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // The lifecycle call is passed as a block to defaultComponentFlowMap along with the same
        // component.
        agent.agentContext.defaultComponentFlowMap(value) {
            agent.agentContext.activityLifecycle.onConfigurationChanged(value, newConfig)
        }
    }
}
