/*
 * Wraps a downstream collector so that only values the suspending predicate accepts get emitted.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuRequestParamsFilterCollector1<T>(
        private val collector: FlowCollector<T>,
        private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Rejected values are dropped, and accepted ones keep their order.
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
