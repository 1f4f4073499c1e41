/*
 * Lazily applies the second enter-game filter: work starts only when collect wraps the caller's
 * collector in EnterGameSecondFilterCollector.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 进入游戏序列，第二组过滤条件
 */
class EnterGameSecondFilterFlow(
    private val upstream: Flow<ServiceComponent>,
    private val filter:suspend (ServiceComponent)->Boolean
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each collect call builds its own wrapper, so every upstream value passes through the
        // filter again.
        upstream.collect(EnterGameSecondFilterCollector(collector, filter))
    }

}
