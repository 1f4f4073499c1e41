/*
 * Second enter-game filter stage. A component is emitted downstream only if the suspending filter
 * returns true, in the order upstream sends it; anything rejected is discarded without notice.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 进入游戏序列，第二组过滤条件
 */
class EnterGameSecondFilterCollector(
    private val downstream: FlowCollector<ServiceComponent>,
    private val filter:suspend (ServiceComponent)->Boolean
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        if(filter(value))
            downstream.emit(value)
    }

}
