package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes a value on only when the predicate returns true.
 */
internal class ZhifuFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
