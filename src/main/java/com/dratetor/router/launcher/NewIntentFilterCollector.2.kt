package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

internal class NewIntentFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values failing the predicate are dropped silently; downstream never sees them.
        if (predicate.invoke(value)) {
            downstream.emit(value)
        }
    }

}
