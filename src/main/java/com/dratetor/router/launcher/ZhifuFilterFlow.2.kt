package com.dratetor.router.launcher

import com.dratetor.router.component.ChannelServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuFilterFlow(
    private val flow: Flow<ChannelServiceComponent>,
    private val predicate: suspend (ChannelServiceComponent) -> Boolean
) : Flow<ChannelServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        // Each collect call collects the upstream flow again through a new filtering collector, so
        // nothing is buffered.
        flow.collect(ZhifuFilterCollector(collector, predicate))
    }
}
