/*
 * First enter-game filter stage. A component goes on to downstream only when the suspending filter
 * returns true, and components keep their upstream order; rejected ones are dropped silently.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 进入游戏序列，第一组过滤条件
 */
class EnterGameFirstFilterCollector(
    private val downstream: FlowCollector<ServiceComponent>,
    private val filter:suspend (ServiceComponent)->Boolean
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        if(filter(value))
            downstream.emit(value)
    }

}
