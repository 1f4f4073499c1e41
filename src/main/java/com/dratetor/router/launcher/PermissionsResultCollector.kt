/*
 * Collects service components and, for each one, routes a permission request result to the
 * proxyer's activityLifecycle through ProxyPool's defaultComponentFlowMap.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool

import kotlinx.coroutines.flow.FlowCollector

// 通过默认组件流映射在每个组件上回调权限请求结果
internal class PermissionsResultCollector(
    private val proxyer: Proxyer,
    private val requestCode: Int,
    private val permissions: Array<out String>,
    private val grantResults: IntArray
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        ProxyPool.instance.defaultComponentFlowMap.invoke(value) {
            // Every component receives the same permissions and grantResults array references, so
            // a change made by one component is seen by the next.
            proxyer.activityLifecycle.onRequestPermissionsResult(value, requestCode, permissions, grantResults)
        }
    }

}
