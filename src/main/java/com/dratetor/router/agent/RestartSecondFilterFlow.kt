/*
 * Wraps a component flow so that only components passing the predicate reach the collector.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RestartSecondFilterFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Every collect call builds a new filter collector and collects upstream again.
        upstream.collect(RestartSecondFilterCollector(collector, predicate))
    }
}
