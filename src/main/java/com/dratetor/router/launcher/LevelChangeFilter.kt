/*
 * Filters a flow of service components lazily: each collect call wraps the caller's collector in a
 * new LevelChangeFilterCollector and collects the upstream through it.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LevelChangeFilter(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) ->Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        return upstream.collect(LevelChangeFilterCollector(collector, predicate))
    }
}
