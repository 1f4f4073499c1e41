/*
 * Generic collector that emits a value downstream only if the suspend predicate returns true and
 * drops it otherwise.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

class ChannelComponentAgentLoginFilter1Collector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A predicate that suspends holds back this value and every later value until it returns.
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
