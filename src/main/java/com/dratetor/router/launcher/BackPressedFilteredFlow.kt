/*
 * Filters a ServiceComponent flow with a suspending predicate and does no work until a caller
 * collects it.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤代理的BackPressedFilteredFlow
 *
 */
class BackPressedFilteredFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each collect call wraps the caller's collector in a new BackPressedFilteredCollector, so
        // upstream is collected once per call and only accepted components reach the caller.
        upstream.collect(BackPressedFilteredCollector(collector, predicate))
    }
}
