package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector: components are not forwarded downstream; each one triggers onRestart through
 * the pool's flow map.
 */
internal class RestartCollector(
    private val proxyer: Proxyer
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // The pool's default flow map decides how the lifecycle callback runs for this component
        ProxyPool.instance.defaultComponentFlowMap(value) { proxyer.activityLifecycle.onRestart(value) }
    }
}
