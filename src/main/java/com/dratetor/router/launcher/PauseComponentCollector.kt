/*
 * Collects service components and, for each one, routes an onPause call on the proxyer's
 * activityLifecycle through ProxyPool's defaultComponentFlowMap.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool

import kotlinx.coroutines.flow.FlowCollector

// 通过默认组件流映射在每个组件上回调 onPause
internal class PauseComponentCollector(
    private val proxyer: Proxyer
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        // onPause is not called directly; it runs as the block handed to the map.
        ProxyPool.instance.defaultComponentFlowMap.invoke(value) {
            proxyer.activityLifecycle.onPause(value)
        }
    }

}
