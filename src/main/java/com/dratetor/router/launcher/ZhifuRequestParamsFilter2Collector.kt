/*
 * Passes a value to the wrapped collector only if the suspending predicate accepts it; rejected
 * values are silently skipped.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuRequestParamsFilter2Collector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
