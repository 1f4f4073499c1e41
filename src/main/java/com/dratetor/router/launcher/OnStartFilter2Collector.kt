/*
 * Decorates a downstream collector so that only values for which the predicate returns true get
 * through.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class OnStartFilter2Collector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Nothing is forwarded for rejected values, and a predicate that throws aborts the whole
        // collection.
        if (predicate(value)) downstream.emit(value)
    }
}
