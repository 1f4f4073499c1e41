/*
 * Waits on the predicate for each value and forwards it to the wrapped collector only when the
 * result is true.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class LowMemoryFilterCollector2<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
