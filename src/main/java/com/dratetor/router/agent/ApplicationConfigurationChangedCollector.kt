/*
 * Passes a configuration change to each emitted component through the agent context's application
 * lifecycle consumer.
 */
package com.dratetor.router.agent

import android.content.res.Configuration
import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将配置变化分发给每个ServiceComponent
 */
internal class ApplicationConfigurationChangedCollector(
    private val agent: ApplicationLifecycleAgent,
    private val newConfig: Configuration
) : FlowCollector<ServiceComponent> {
    /**
     * The configuration is fixed at construction, so each change needs a new collector.
     */
    override suspend fun emit(value: ServiceComponent) {
        agent.agentContext.applicationLifecycle
            .onConfigurationChanged(value, newConfig)
    }

}
