/*
 * Lets a value through to the wrapped collector only when the suspending predicate accepts it; a
 * false result skips that value.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class ResumeFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) collector.emit(value)
    }
}
