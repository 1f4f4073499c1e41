/*
 * Wraps an upstream flow of channel components so that collecting it collects the upstream and
 * forwards only the components the suspend predicate accepts, using the matching filtering
 * collector.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 按 predicate 过滤上游渠道组件 */
class ChannelComponentAgentLoginFilter2(
    private val upstream: Flow<ChannelServiceComponent>,
    private val predicate: suspend (ChannelServiceComponent) -> Boolean,
) : Flow<ChannelServiceComponent> {

    /**
     * A new collector is created for every collect call, so repeated collections do not share
     * filter state.
     */
    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        upstream.collect(
            ChannelComponentAgentLoginFilter2Collector(
                collector = collector,
                predicate = predicate,
            ),
        )
    }
}
