/*
 * Forwards to the downstream collector only those values that pass a suspending predicate.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

internal class PauseFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A false result drops the value, so downstream never sees it.
        if (predicate.invoke(value)) {
            downstream.emit(value)
        }
    }

}
