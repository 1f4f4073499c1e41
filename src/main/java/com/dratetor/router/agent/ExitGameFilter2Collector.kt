/*
 * Predicate filter for the exit-game chain: the suspending predicate runs on each value in
 * emission order, and only accepted values reach the wrapped collector.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

class ExitGameFilter2Collector(
    private val collector: FlowCollector<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
