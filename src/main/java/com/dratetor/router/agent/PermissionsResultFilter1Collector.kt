package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each value to the downstream collector only when the suspending predicate returns true;
 * other values are skipped.
 */
class PermissionsResultFilter1Collector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) downstream.emit(value)
    }
}
