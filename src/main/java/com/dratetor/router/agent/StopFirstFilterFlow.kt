/*
 * Filters a component flow lazily: nothing happens until collect is called, and then source is
 * collected through a StopFirstFilterCollector.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopFirstFilterFlow(
    private val source: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // A fresh filter collector is built for every collect call, so separate collections share
        // no state beyond source and predicate.
        source.collect(StopFirstFilterCollector(collector, predicate))
    }
}
