package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

internal class OnStopCollector(
    private val proxyer: Proxyer
) : FlowCollector<ServiceComponent> {
    /**
     * onStop for this component runs only inside the block passed to the pool.
     */
    override suspend fun emit(value: ServiceComponent) {
        // The pool decides how and where the lifecycle callback runs for this component
        ProxyPool.instance.defaultComponentFlowMap(value) {
            proxyer.activityLifecycle.onStop(value)
        }
    }
}
