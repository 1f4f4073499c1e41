/*
 * Emits a value to the downstream collector only when the suspending predicate returns true for
 * it; any other value is dropped.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤代理的ConfigurationChangedFilteredCollector
 *
 */
class ConfigurationChangedFilteredCollector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) downstream.emit(value)
    }
}
