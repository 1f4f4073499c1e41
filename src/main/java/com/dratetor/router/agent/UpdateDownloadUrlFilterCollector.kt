/*
 * Drops channel components the suspending predicate rejects; accepted ones go on to the wrapped
 * collector one at a time, in the order upstream emitted them.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent

import kotlinx.coroutines.flow.FlowCollector

class UpdateDownloadUrlFilterCollector(
    private val collector: FlowCollector<ChannelServiceComponent>,
    private val predicate: suspend (ChannelServiceComponent) -> Boolean
) : FlowCollector<ChannelServiceComponent> {
    override suspend fun emit(value: ChannelServiceComponent) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
