/*
 * Type filter in the exit-game chain: values that are ChannelComponentLifecycleProtocol.Extra pass
 * unchanged to the wrapped collector, and every other value is silently dropped.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.protocol.lifecycle.ChannelComponentLifecycleProtocol

import kotlinx.coroutines.flow.FlowCollector

class ExitGameFilter1Collector(
    private val collector: FlowCollector<ServiceComponent>
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        if (value is ChannelComponentLifecycleProtocol.Extra) {
            collector.emit(value)
        }
    }
}
