/*
 * Filters an upstream flow of service components: each collect call wraps the caller's collector
 * in ConfigurationChangedFilterCollector1, so nothing runs until collection starts.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigurationChangedFilterFlow1(private val upstream: Flow<ServiceComponent>, private val predicate: suspend (ServiceComponent) -> Boolean) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        upstream.collect(ConfigurationChangedFilterCollector1(collector, predicate))
    }
}
