/*
 * Terminal collector that reports each received service component to the proxyer's application
 * lifecycle as a low-memory event.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

internal class LowMemoryCollector(private val proxyer: Proxyer) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        proxyer.applicationLifecycle.onLowMemory(value)
    }
}
