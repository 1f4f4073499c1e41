/*
 * Wraps an upstream flow of service components so that collecting it collects the upstream and
 * forwards only the components the suspend predicate accepts. A filtering collector does the
 * forwarding.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 按 predicate 过滤上游组件 */
class ChannelComponentAgentLevelChangeFilter2(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {

    /**
     * Each call builds its own filtering collector around the caller's collector, so no state is
     * kept from one collection to the next.
     */
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        upstream.collect(
            ChannelComponentAgentLevelChangeFilter2Collector(
                collector = collector,
                predicate = predicate,
            ),
        )
    }
}
