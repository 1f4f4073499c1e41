/*
 * Filters a ServiceComponent flow with a suspending predicate and collects nothing until a caller
 * does.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤代理的ConfigurationChangedFilteredFlow
 *
 */
class ConfigurationChangedFilteredFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Upstream is collected through a ConfigurationChangedFilteredCollector, which tests each
        // component and forwards only the accepted ones to the caller.
        upstream.collect(ConfigurationChangedFilteredCollector(collector, predicate))
    }
}
