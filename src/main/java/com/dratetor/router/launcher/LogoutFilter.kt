/*
 * Wraps a ChannelServiceComponent flow: each collect call collects the wrapped flow anew, through
 * a LogoutFilterCollector built from the downstream collector and the predicate.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ChannelServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogoutFilter(
    private val flow: Flow<ChannelServiceComponent>,
    private val predicate: suspend ChannelServiceComponent.() -> Boolean,
) : Flow<ChannelServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        flow.collect(LogoutFilterCollector(collector, predicate))
    }
}
