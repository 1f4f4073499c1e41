package com.dratetor.router.launcher

import com.dratetor.router.component.ChannelServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: every collect call re-collects upstream and forwards only accepted components,
 * keeping upstream order; nothing is buffered.
 */
internal class ZhifuFilterFlow(
    private val upstream: Flow<ChannelServiceComponent>,
    private val predicate: suspend (ChannelServiceComponent) -> Boolean,
) : Flow<ChannelServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        upstream.collect(
            ZhifuFilterCollector(collector, predicate),
        )
    }
}
