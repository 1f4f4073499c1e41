/*
 * Forwards each emitted service component to the agent's application lifecycle onTrimMemory call,
 * using one level fixed at construction for every component.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class TrimMemoryCollector(
    private val agent: ApplicationLifecycleAgent,
    private val level: Int
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        agent.agentContext.applicationLifecycle.onTrimMemory(value, level)
    }
}
