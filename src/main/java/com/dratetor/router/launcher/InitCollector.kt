/*
 * Forwards each collected service component to the proxyer's init lifecycle, passing the shared
 * params map, by way of ProxyPool.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

internal class InitCollector(
    private val proxyer: Proxyer,
    private val params: Map<String, Any>
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // The init call is only handed over as a lambda, so defaultComponentFlowMap decides
        // whether it runs.
        ProxyPool.instance.defaultComponentFlowMap(value) {
            proxyer.componentLifecycle.init(value, params)
        }
    }
}
