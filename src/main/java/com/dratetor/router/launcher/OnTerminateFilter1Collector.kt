/*
 * Passes a ServiceComponent on to the downstream collector only if the suspend predicate accepts
 * it, and evaluates the predicate exactly once per emitted value.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

class OnTerminateFilter1Collector(
    private val collector: FlowCollector<ServiceComponent>,
    private val predicate: suspend (value: ServiceComponent) -> Boolean
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
