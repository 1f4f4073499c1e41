/*
 * The terminal collector for level changes. For each service component, it hands a lambda that
 * applies the shared params to the proxyer's lifecycle level change to ProxyPool's
 * defaultComponentFlowMap.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

import kotlinx.coroutines.flow.FlowCollector

internal class ProxyerLevelChangeCollector(
        private val proxyer: Proxyer,
        private val params: Params
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        // The level change is passed as a lambda, so defaultComponentFlowMap decides whether and
        // when it runs.
        ProxyPool.getInstance().defaultComponentFlowMap(value) {
            proxyer.componentLifecycle.levelChange(value, params)
        }
    }
}
