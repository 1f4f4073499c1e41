/*
 * Filters a service-component flow lazily. Nothing runs until collect is called, and each
 * collection restarts upstream with its own filtering collector.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartFilter1Flow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each upstream value is tested in turn, and downstream emits happen inline, so slow
        // downstream work suspends upstream.
        upstream.collect(OnStartFilter1Collector(collector, predicate))
    }
}
