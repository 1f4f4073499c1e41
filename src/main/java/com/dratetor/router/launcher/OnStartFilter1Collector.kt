/*
 * Forwards a value to the downstream collector only when the suspending predicate returns true for
 * it.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class OnStartFilter1Collector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that fail the check are dropped, and exceptions from the predicate reach the
        // upstream emitter.
        if (predicate(value)) downstream.emit(value)
    }
}
