/*
 * A cold filter over service components. Every collect call starts a new upstream collection, so
 * the predicate state is never shared between collectors.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartFilter2Flow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each emission is checked by the predicate and forwarded in the same call, so the order
        // of the remaining values is kept.
        upstream.collect(OnStartFilter2Collector(collector, predicate))
    }
}
