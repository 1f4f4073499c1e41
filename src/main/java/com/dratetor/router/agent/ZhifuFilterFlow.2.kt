package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuFilterFlow(
        private val flow: Flow<ChannelServiceComponent>,
        private val predicate: suspend (ChannelServiceComponent) -> Boolean
) : Flow<ChannelServiceComponent> {
    /**
     * Each call collects the upstream flow anew through a filtering wrapper, so the predicate runs
     * for each emitted component.
     */
    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        flow.collect(ZhifuFilterCollector(collector, predicate))
    }
}
