/*
 * Wraps a downstream collector of ChannelServiceComponent and forwards only the values the suspend
 * predicate accepts.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ChannelServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuFilterCollector(
    private val collector: FlowCollector<ChannelServiceComponent>,
    private val predicate: suspend (ChannelServiceComponent) -> Boolean,
) : FlowCollector<ChannelServiceComponent> {
    override suspend fun emit(value: ChannelServiceComponent) {
        // A false result drops the value, so the accepted ones keep their upstream order.
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
