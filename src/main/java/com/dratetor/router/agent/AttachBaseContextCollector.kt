/*
 * Flow collector that passes each emitted service component, together with the stored application,
 * to the agent's application lifecycle attachBaseContext handler.
 */
package com.dratetor.router.agent

import android.app.Application
import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class AttachBaseContextCollector<T: ServiceComponent>(
    private val agent: ApplicationLifecycleAgent,
    private val application: Application
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        agent.agentContext.getApplicationLifecycle().attachBaseContext(value, application)
    }
}
