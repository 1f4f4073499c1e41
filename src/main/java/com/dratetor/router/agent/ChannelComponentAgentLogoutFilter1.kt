/*
 * Filters a flow of channel service components: each collect collects upstream through a new
 * predicate-checking collector and forwards only accepted components to the caller.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelComponentAgentLogoutFilter1(
    private val upstream: Flow<ChannelServiceComponent>,
    private val predicate: suspend (ChannelServiceComponent) -> Boolean
): Flow<ChannelServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        upstream.collect(ChannelComponentAgentLogoutFilter1Collector(collector, predicate))
    }
}
