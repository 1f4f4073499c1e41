/*
 * Ends the exit-game sequence by handing each component to ProxyPool's defaultComponentFlowMap,
 * with a block that calls channelComponentLifecycle.exitGame.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.lifecycle.ChannelComponentLifecycleProtocol
import kotlinx.coroutines.flow.FlowCollector

internal class ExitGameComponentCollector(
    private val proxyer: Proxyer
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        // 退出游戏
        ProxyPool.instance.defaultComponentFlowMap(value) {
            // A component that is not an Extra would throw ClassCastException here, and
            // ExitGameExtraFilterFlow removes such components upstream.
            proxyer.channelComponentLifecycle.exitGame(value as ChannelComponentLifecycleProtocol.Extra)
        }
    }
}
