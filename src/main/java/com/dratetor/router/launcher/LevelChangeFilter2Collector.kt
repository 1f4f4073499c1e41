/*
 * Forwards a value downstream only when the suspending predicate returns true; rejected values are
 * dropped, and the order of accepted ones is kept.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class LevelChangeFilter2Collector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            downstream.emit(value)
        }
    }
}
