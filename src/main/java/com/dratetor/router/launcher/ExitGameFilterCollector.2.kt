package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class ExitGameFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values failing the predicate are dropped; passing ones reach downstream in upstream
        // order.
        if (predicate(value)) {
            downstream.emit(value)
        }
    }
}
