/*
 * Second filtering stage for service components, with the same rule: a component continues
 * downstream only when the predicate returns true.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LowMemoryFilterFlow2(
    private val upstream: Flow<ServiceComponent>, private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // The predicate may suspend, which pauses upstream emission until it decides on the
        // current component.
        upstream.collect(LowMemoryFilterCollector2(collector, predicate))
    }
}
