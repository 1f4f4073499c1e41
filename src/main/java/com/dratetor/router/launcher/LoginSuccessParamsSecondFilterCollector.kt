package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that match the predicate.
class LoginSuccessParamsSecondFilterCollector<in T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (value: T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values that are rejected are dropped without any signal to upstream.
        if (predicate.invoke(value)) {
            return collector.emit(value)
        }
    }
}
