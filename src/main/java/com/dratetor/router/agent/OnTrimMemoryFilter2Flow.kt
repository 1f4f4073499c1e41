/*
 * Cold filtering flow over service components: each collect call subscribes to the upstream and
 * filters its components through the predicate before they reach the caller.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * onTrimMemory专用的Filter Flow
 */
@PublishedApi
internal class OnTrimMemoryFilter2Flow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {

        // Ordering is kept, since components pass one at a time through the wrapper.
        upstream.collect(
            OnTrimMemoryFilter2Collector(collector, predicate)
        )
    }
}
