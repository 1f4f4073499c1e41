package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

class OnCreateFilterCollector1(private val downstream: FlowCollector<ServiceComponent>, private val predicate: suspend (ServiceComponent) -> Boolean) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // Components failing the predicate never reach downstream; the rest keep their upstream
        // order. A predicate exception propagates upstream.
        if (predicate(value)) {
            downstream.emit(value)
        }
    }
}
