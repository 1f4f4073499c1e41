/*
 * Forwards a value downstream only when the suspending predicate accepts it; any value the
 * predicate rejects is dropped.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤代理的DestroyFilteredCollector
 *
 */
class DestroyFilteredCollector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) downstream.emit(value)
    }
}
