/*
 * Flow pairing upstream with an ExitGameFilter3Collector; nothing runs until collect is called,
 * and a predicate that throws ends the collection with that exception.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExitGameFilter3Flow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        upstream.collect(ExitGameFilter3Collector(collector, predicate))
    }
}
