/*
 * Forwards each value to the wrapped collector only when the predicate, called with that value as
 * receiver, returns true.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class OnBackPressedFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend T.() -> Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
