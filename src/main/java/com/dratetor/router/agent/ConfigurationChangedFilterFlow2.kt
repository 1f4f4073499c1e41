/*
 * Filters an upstream flow of service components: every collect call wraps the caller's collector
 * in ConfigurationChangedFilterCollector2, so the predicate runs once per emission.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigurationChangedFilterFlow2(private val upstream: Flow<ServiceComponent>, private val predicate: suspend (ServiceComponent) -> Boolean) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        upstream.collect(ConfigurationChangedFilterCollector2(collector, predicate))
    }
}
