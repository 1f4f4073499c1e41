/*
 * Lazily applies the first enter-game filter: nothing runs until collect, which wraps the caller's
 * collector in EnterGameFirstFilterCollector.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 进入游戏序列，第一组过滤条件
 */
class EnterGameFirstFilterFlow(
    private val upstream: Flow<ServiceComponent>,
    private val filter:suspend (ServiceComponent)->Boolean
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // A fresh wrapper is built for every collect call, so each collection filters every
        // upstream value again.
        upstream.collect(EnterGameFirstFilterCollector(collector, filter))
    }

}
