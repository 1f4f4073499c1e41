/*
 * A cold filtering flow where each collect call subscribes to upstream again and routes every
 * value through a fresh ApplicationCreateFilter1Collector holding the predicate.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApplicationCreateFilter1Flow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (value: ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        upstream.collect(ApplicationCreateFilter1Collector(collector, predicate))
    }
}
