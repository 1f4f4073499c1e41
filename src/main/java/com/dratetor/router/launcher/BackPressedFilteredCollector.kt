/*
 * Forwards a value to the wrapped collector only when the suspending predicate returns true; any
 * rejected value is dropped without being emitted.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤代理的BackPressedFilteredCollector
 *
 */
class BackPressedFilteredCollector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) downstream.emit(value)
    }
}
