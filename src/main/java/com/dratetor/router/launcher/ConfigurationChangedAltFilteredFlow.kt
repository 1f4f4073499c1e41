/*
 * Filters a ServiceComponent flow with a suspending predicate and does nothing until it is
 * collected.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤代理的ConfigurationChangedAltFilteredFlow
 *
 */
class ConfigurationChangedAltFilteredFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // The caller's collector is wrapped here, so the predicate runs once for each upstream
        // value and only the components it accepts are emitted to the caller.
        upstream.collect(ConfigurationChangedAltFilteredCollector(collector, predicate))
    }
}
