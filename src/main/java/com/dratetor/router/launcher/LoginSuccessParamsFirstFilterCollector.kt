package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that match the predicate.
class LoginSuccessParamsFirstFilterCollector<in T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (value: T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The predicate may suspend, and upstream waits while it runs.
        if (predicate.invoke(value)) {
            return collector.emit(value)
        }
    }
}
