/*
 * Runs the predicate inside each emit call and forwards the value to the wrapped collector only on
 * true, so emissions pass through one at a time.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class RestartFilterCollector2<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) collector.emit(value)
    }
}
