/*
 * Terminal step of a ServiceComponent flow: each emitted component goes to ProxyPool's
 * defaultComponentFlowMap together with a lambda.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将组件交给defaultComponentFlowMap，在其回调中调用createRole
 * @property proxyer Proxyer
 * @property params Params
 */
internal class CreateRoleCollector(private val proxyer: Proxyer,private val params: Params) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        ProxyPool.instance.defaultComponentFlowMap(value) {
            // Runs only if defaultComponentFlowMap invokes the lambda; the same params instance is
            // reused for every component.
            proxyer.componentLifecycle.createRole(value, params)
        }
    }
}
