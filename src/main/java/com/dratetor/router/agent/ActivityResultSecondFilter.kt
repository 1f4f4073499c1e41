/*
 * Passes upstream ServiceComponent values through in order, emitting only those the suspending
 * predicate accepts, with no buffering.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityResultSecondFilter(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each collect call starts a fresh upstream collection, and the predicate runs in the
        // collecting coroutine before each emit.
        upstream.collect { source ->
            if (predicate(source)) {
                collector.emit(source)
            }
        }
    }
}
