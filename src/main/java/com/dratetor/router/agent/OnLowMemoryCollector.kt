/*
 * Forwards each emitted ServiceComponent to the agent's application lifecycle onLowMemory
 * callback, once for every emission.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class OnLowMemoryCollector(
    private val agent: ApplicationLifecycleAgent
) : FlowCollector<ServiceComponent> {
  override suspend fun emit(value: ServiceComponent) {
    agent.agentContext.applicationLifecycle.onLowMemory(value)
  }
}
