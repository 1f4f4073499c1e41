/*
 * Filtering flow over service components: collecting it collects upstream through a
 * predicate-gated wrapper, so the caller's collector sees only accepted components, in upstream
 * order.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelComponentAgentLoginSuccessParamsFilter2(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
): Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        upstream.collect(ChannelComponentAgentLoginSuccessParamsFilter2Collector(collector, predicate))
    }
}
