/*
 * Initializes service components. Run picks a source flow, either every component in the pool or
 * only the specified one. It passes each component through the pool's global filter and then the
 * proxyer's default predicate, and feeds the survivors to an InitCollector. Each component passes
 * through both filters before the next is read, and run returns only after the whole flow is
 * collected.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf

internal class ProxyerInit1(
        private val specifyServiceComponent: ServiceComponent?,
        private val proxyer: Proxyer,
        private val params: Map<String, Any?>?
) {

    /**
     * 初始化
     */
    suspend fun run() {
        (when (specifyServiceComponent) {
            null -> ComponentPool.getInstance().getServiceComponents().asFlow()//获取所有的组件
            else -> flowOf(specifyServiceComponent)//指定组件model
        }
                .filter(//全局过滤器
                        predicate = ProxyPool.getInstance().globalFilter
                ) as Flow<ServiceComponent>)
                .filter(//根据过虑器进行过虑组件
                        predicate = proxyer.mDefaultPredicate
                ).collect(
                        InitCollector(proxyer = proxyer, params = (params ?: emptyMap()) as Map<String, Any>)//初始化
                )
    }
}
