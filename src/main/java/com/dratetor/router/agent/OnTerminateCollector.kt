/*
 * Forwards each emitted ServiceComponent to the agent's application lifecycle onTerminate
 * callback, once for every emission.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class OnTerminateCollector (
    private val agent: ApplicationLifecycleAgent
) : FlowCollector<ServiceComponent> {
  override suspend fun emit(value: ServiceComponent) {
    agent.agentContext.applicationLifecycle.onTerminate(value)
  }
}
