/*
 * Lazily filters service components. Each collect call collects upstream afresh through a new
 * filtering collector that wraps the caller's collector.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStopFilter1Flow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // The predicate sees each upstream value exactly once per collection, and accepted values
        // reach downstream in their original order.
        upstream.collect(OnStopFilter1Collector(collector, predicate))
    }
}
