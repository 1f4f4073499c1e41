/*
 * Wraps a downstream collector and forwards a value only when the suspending predicate returns
 * true, dropping the rest.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuRequestParamsFilter1Collector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
