/*
 * Passes a non-null value on to the wrapped collector only when the suspending predicate returns
 * true; other values are dropped without notice.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

/**
 * 停止第一阶段过滤元件。
 */
class StopFirstFilterCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The predicate runs once per value before any downstream emit, and an exception it throws
        // escapes this emit.
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
