package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that match the predicate.
class LoginRequestParamsFilterCollector<in T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (value: T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A failing value is dropped silently and upstream moves on to the next one.
        if (predicate.invoke(value)) {
            // Suspends until downstream has handled the value, so upstream never runs ahead.
            return collector.emit(value)
        }
    }
}
