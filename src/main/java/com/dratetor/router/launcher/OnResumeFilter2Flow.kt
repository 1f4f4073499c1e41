/*
 * A cold flow that filters service components. Each call to collect subscribes to upstream again
 * through a fresh filtering collector.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnResumeFilter2Flow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // The predicate runs once for each upstream emission before downstream sees it. This
        // wrapper adds no buffering.
        upstream.collect(OnResumeFilter2Collector(collector, predicate))
    }
}
