/*
 * Drops every value the suspending predicate rejects and hands each accepted value on to the
 * wrapped collector, keeping the upstream order.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class RestartFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) collector.emit(value)
    }
}
