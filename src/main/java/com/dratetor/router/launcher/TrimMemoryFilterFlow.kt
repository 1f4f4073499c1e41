/*
 * Cold filtering flow: every collect call collects upstream again and wraps the caller's collector
 * in a TrimMemoryFilterCollector.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrimMemoryFilterFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Nothing is buffered, and collect ends when upstream ends.
        upstream.collect(
            TrimMemoryFilterCollector(collector, predicate),
        )
    }
}
