/*
 * Filters a ServiceComponent flow lazily: nothing runs until collect, which pipes upstream values
 * through predicate to the caller's collector.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuRequestParamsFilter1Flow(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each collect call re-collects the upstream flow with a new filtering collector.
        flow.collect(ZhifuRequestParamsFilter1Collector(collector, predicate))
    }
}
