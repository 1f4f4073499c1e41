/*
 * Wraps a downstream collector and passes on only the values that the suspending predicate
 * accepts.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class OnResumeFilter2Collector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Rejected values are silently dropped, and exceptions from the predicate propagate back
        // to the emitter.
        if (predicate(value)) downstream.emit(value)
    }
}
