package com.dratetor.router.agent

import android.content.Intent
import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class OnNewIntentCollector(
    private val agent: ActivityLifecycleAgent,
    private val intent: Intent,
) : FlowCollector<ServiceComponent?> {

    override suspend fun emit(value: ServiceComponent?) {
        // A null component throws NullPointerException here; the intent is forwarded as given.
        agent.agentContext.defaultComponentFlowMap(value!!) {
            agent.agentContext.activityLifecycle.onNewIntent(value!!, intent)
        }
    }
}
