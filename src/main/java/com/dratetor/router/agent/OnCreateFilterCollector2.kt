package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

class OnCreateFilterCollector2(private val downstream: FlowCollector<ServiceComponent>, private val predicate: suspend (ServiceComponent) -> Boolean) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // The predicate may suspend; downstream only sees the component after it returns true.
        // Rejected values are skipped, not buffered; emission order is otherwise preserved.
        if (predicate(value)) {
            downstream.emit(value)
        }
    }
}
