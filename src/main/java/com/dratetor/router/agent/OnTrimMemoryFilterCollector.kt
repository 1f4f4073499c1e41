/*
 * Gate placed in front of a downstream collector that lets through only the service components
 * accepted by the suspending predicate.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

/**
 * onTrimMemory专用的Filter收集器
 */
@PublishedApi
internal class OnTrimMemoryFilterCollector(
    private val collector: FlowCollector<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        // Rejected components are skipped without any signal to either side.
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
