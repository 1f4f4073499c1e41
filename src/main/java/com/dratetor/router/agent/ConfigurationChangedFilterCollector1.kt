/*
 * Passes a service component to the wrapped downstream collector only when the suspending
 * predicate returns true; rejected components are dropped without buffering.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

class ConfigurationChangedFilterCollector1(private val downstream: FlowCollector<ServiceComponent>, private val predicate: suspend (ServiceComponent) -> Boolean) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        if (predicate(value)) {
            downstream.emit(value)
        }
    }
}
