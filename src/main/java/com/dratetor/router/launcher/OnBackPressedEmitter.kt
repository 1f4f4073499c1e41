package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

// Forwards the back press to each component through the pool's default component flow map.
internal class OnBackPressedEmitter(
    private val proxyer: Proxyer,
) : FlowCollector<ServiceComponent> {
    /**
     * Runs once for each component the upstream flow delivers, all through the same proxyer.
     */
    override suspend fun emit(value: ServiceComponent) {
        ProxyPool.instance.defaultComponentFlowMap(value) {
            proxyer.activityLifecycle.onBackPressed(value)
        }
    }
}
