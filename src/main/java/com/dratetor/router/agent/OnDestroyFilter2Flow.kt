/*
 * Wraps an upstream component flow so that collectors receive only the components the predicate
 * accepts.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnDestroyFilter2Flow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each collect builds a fresh filtering collector and collects upstream again.
        upstream.collect(OnDestroyFilter2Collector(collector, predicate))
    }
}
