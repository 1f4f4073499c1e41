/*
 * Forwards a value to the wrapped collector only when the suspending predicate returns true;
 * rejected values are dropped without notice.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class PermissionResultFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) collector.emit(value)
    }
}
