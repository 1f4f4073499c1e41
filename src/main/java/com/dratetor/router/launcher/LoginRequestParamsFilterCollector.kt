package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that match the predicate.
class LoginRequestParamsFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    /**
     * Rejected values are dropped silently; accepted ones reach downstream in upstream order.
     */
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            // Suspends until downstream has handled the value, so upstream never runs ahead.
            downstream.emit(value)
        }
    }
}
