/*
 * Filters a ServiceComponent flow lazily; upstream values pass through predicate only when collect
 * is called.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuRequestParamsFilter2Flow(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each collect call re-collects the upstream flow with a new filtering collector wrapping
        // the caller's one.
        flow.collect(ZhifuRequestParamsFilter2Collector(collector, predicate))
    }
}
