/*
 * For each collected ServiceComponent, calls ProxyPool.instance.defaultComponentFlowMap with that
 * component and a block that calls the proxyer's onDestroy for it.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

/**
 * 销毁Emitter
 */
internal class DestroyEmitter(private val proxyer: Proxyer) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        ProxyPool.instance.defaultComponentFlowMap(value) { proxyer.activityLifecycle.onDestroy(value) }
    }
}
