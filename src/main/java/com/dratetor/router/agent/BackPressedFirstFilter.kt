/*
 * Passes upstream ServiceComponent values through in order, emitting only those the suspending
 * predicate accepts, with no buffering.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackPressedFirstFilter(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Upstream is collected again on every collect call, and exceptions from the predicate or
        // collector propagate to the caller.
        upstream.collect { source ->
            if (predicate(source)) {
                collector.emit(source)
            }
        }
    }
}
