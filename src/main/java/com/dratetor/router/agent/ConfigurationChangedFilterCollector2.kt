/*
 * Passes each service component on to the downstream collector only if the suspending predicate
 * accepts it; everything else is skipped, keeping order.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

class ConfigurationChangedFilterCollector2(private val downstream: FlowCollector<ServiceComponent>, private val predicate: suspend (ServiceComponent) -> Boolean) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        if (predicate(value)) {
            downstream.emit(value)
        }
    }
}
