/*
 * Filters an upstream ChannelServiceComponent flow through a LogoutFilterCollector, so only the
 * components the predicate accepts reach the downstream collector.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ChannelServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogoutFilterFlow(
    private val upstream: Flow<ChannelServiceComponent>,
    private val predicate: suspend (value: ChannelServiceComponent) -> Boolean
) : Flow<ChannelServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        // Each collect call collects the upstream again, and a rejected component never reaches
        // the collector.
        upstream.collect(LogoutFilterCollector(collector, predicate))
    }
}
