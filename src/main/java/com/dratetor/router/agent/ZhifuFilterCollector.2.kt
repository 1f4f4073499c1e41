package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuFilterCollector<T>(
        private val collector: FlowCollector<T>,
        private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    /**
     * Values failing the predicate are dropped; passing values are forwarded unchanged and in
     * order.
     */
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
