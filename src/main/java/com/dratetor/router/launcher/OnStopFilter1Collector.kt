/*
 * Gatekeeper collector that emits downstream only the values that the suspending predicate
 * approves.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class OnStopFilter1Collector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A false result skips the value, while exceptions from the predicate or downstream
        // propagate to upstream.
        if (predicate(value)) downstream.emit(value)
    }
}
