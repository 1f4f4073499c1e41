/*
 * Passes Application onCreate to each component the flow emits, through the application lifecycle
 * consumer in the agent's context.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将Application的onCreate分发给每个ServiceComponent
 */
internal class ApplicationOnCreateCollector(private val agent: ApplicationLifecycleAgent)
    : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // Logged once per emitted component, before the consumer runs for it.
        Debugger.info("ApplicationLifecycleAgent onCreate-->ApplicationLifecycleConsumer onCreate")
        agent.agentContext.applicationLifecycle.onCreate(value)
    }

}
