/*
 * Emits a value to the downstream collector only if the suspending predicate accepts it; other
 * values are discarded.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

class RestartSecondFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) downstream.emit(value)
    }
}
