package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards a component only when predicate returns true; rejected components are dropped, not
 * buffered. Passing values are forwarded unchanged and in order.
 */
internal class ZhifuFilterCollector(
    private val downstream: FlowCollector<ChannelServiceComponent>,
    private val predicate: suspend (ChannelServiceComponent) -> Boolean
) : FlowCollector<ChannelServiceComponent> {

    override suspend fun emit(value: ChannelServiceComponent) {
        if (predicate(value)) {
            downstream.emit(value)
        }
    }
}
