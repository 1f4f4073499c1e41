/*
 * Forwards only components that implement ChannelComponentLifecycleProtocol.Extra, so a later cast
 * to Extra succeeds.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.protocol.lifecycle.ChannelComponentLifecycleProtocol
import kotlinx.coroutines.flow.FlowCollector

/**
 * 游戏退出序列，扩展过滤条件
 */
class ExitGameExtraFilterCollector(
    private val downstream: FlowCollector<ServiceComponent>
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        // `as?` binds tighter than `!=`, so this acts as a type check, and the value goes on still
        // typed as ServiceComponent.
        if(value as? ChannelComponentLifecycleProtocol.Extra != null)
            downstream.emit(value)
    }

}
