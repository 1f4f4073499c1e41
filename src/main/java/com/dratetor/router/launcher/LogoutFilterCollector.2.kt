package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class LogoutFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend T.() -> Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values failing the predicate are dropped silently; downstream never sees them.
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
