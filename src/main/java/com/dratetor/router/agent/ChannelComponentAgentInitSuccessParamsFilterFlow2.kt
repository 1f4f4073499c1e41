/*
 * Wraps a ServiceComponent flow so that collecting it collects the delegate through a filter,
 * which hands only predicate-accepted values to the caller's collector.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelComponentAgentInitSuccessParamsFilterFlow2(
    private val delegate: Flow<ServiceComponent>,
    private val predicate: suspend (value: ServiceComponent) -> Boolean
) : Flow<ServiceComponent>{
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each collect call builds a new filtering collector and collects the delegate again.
        delegate.collect(ChannelComponentAgentInitSuccessParamsFilterCollector2(collector, predicate))
    }
}
