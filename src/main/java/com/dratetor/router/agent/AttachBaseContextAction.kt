/*
 * Runs the attachBaseContext step: it installs a global consumer, then passes the service
 * components through the global filter and the agent's default predicate, and hands each remaining
 * component to a collector.
 */
package com.dratetor.router.agent

import android.app.Application
import com.dratetor.router.consumer.InstallGlobalConsumer
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter

/**
 * ApplicationLifecycle的attachBaseContext相关生命周期的逻辑
 */
internal class AttachBaseContextAction(
    private val application: Application,
    private val agent: ApplicationLifecycleAgent,
) {
    suspend operator fun invoke() {
        // This runs before any component is read, so the install happens even when no component
        // passes either filter.
        InstallGlobalConsumer(application).install()
        // The flow is cold, so nothing is read or filtered until collect runs below.
        val globalFiltered = ComponentPool.instance.serviceComponents
            .asFlow()
            .filter(ProxyPool.instance.globalFilter)
        AttachBaseContextDefaultFilterFlow(globalFiltered, agent.agentContext.mDefaultPredicate)
            .collect(AttachBaseContextCollector(agent, application))
    }
}
