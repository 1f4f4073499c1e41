package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that match the predicate.
class LogoutFilterCollector<in T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (value: T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emission order is kept, and a rejected value ends this call without emitting; downstream
        // never sees it.
        if (predicate.invoke(value)) {
            return collector.emit(value)
        }
    }
}
