/*
 * Wraps a ChannelServiceComponent flow so that collecting it collects the delegate through a
 * filter, which hands only predicate-accepted components to the caller's collector.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelComponentAgentUpdateDownloadUrlFilterFlow(
    private val delegate: Flow<ChannelServiceComponent>,
    private val predicate: suspend (value: ChannelServiceComponent) -> Boolean
) : Flow<ChannelServiceComponent>{
    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        // Each collect call builds a new filtering collector and collects the delegate again.
        delegate.collect(ChannelComponentAgentUpdateDownloadUrlFilterCollector(collector, predicate))
    }
}
