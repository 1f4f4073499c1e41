/*
 * Wraps an upstream flow of service components so that its collectors receive only the components
 * the predicate accepts, with the same filtering as the attachBaseContext default flow.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * ServiceComponent的默认拦截过滤Flow
 */
class ConfigurationChangedDefaultFilterFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent)->Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each collection starts a new upstream collection and checks the predicate once per
        // element, because nothing is stored.
        upstream.collect(
            ConfigurationChangedDefaultFilterCollector(
                collector, predicate
            ))
    }

}
