/*
 * Passes a value on to the downstream collector only if the suspending predicate accepts it; any
 * value the predicate rejects is discarded.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤代理的ConfigurationChangedAltFilteredCollector
 *
 */
class ConfigurationChangedAltFilteredCollector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) downstream.emit(value)
    }
}
