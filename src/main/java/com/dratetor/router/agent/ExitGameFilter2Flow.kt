/*
 * Flow that wraps upstream in a fresh ExitGameFilter2Collector on every collect; the stored
 * predicate is evaluated anew for each value of each collection.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExitGameFilter2Flow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        upstream.collect(ExitGameFilter2Collector(collector, predicate))
    }
}
