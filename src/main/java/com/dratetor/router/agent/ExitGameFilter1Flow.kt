/*
 * Lazy flow that, on each collect, re-collects upstream through an ExitGameFilter1Collector, so
 * only Extra components reach the caller's collector.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExitGameFilter1Flow(
    private val upstream: Flow<ServiceComponent>
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        upstream.collect(ExitGameFilter1Collector(collector))
    }
}
