/*
 * Final collector of the enter-game sequence. It hands each ServiceComponent to ProxyPool's
 * defaultComponentFlowMap, together with a block that calls proxyer.componentLifecycle.enterGame
 * with that component and this collector's params.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params
import kotlinx.coroutines.flow.FlowCollector

internal class EnterGameComponentCollector(
    private val proxyer: Proxyer,
    private val params: Params
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        // 进入游戏
        ProxyPool.instance.defaultComponentFlowMap(value) {
            proxyer.componentLifecycle.enterGame(value, params)
        }
    }
}
