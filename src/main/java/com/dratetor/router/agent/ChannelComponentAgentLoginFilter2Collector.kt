/*
 * Generic collector that forwards a value downstream only when the suspend predicate returns true,
 * so rejected values never reach it.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

/** 只把 predicate 通过的值交给下游 */
class ChannelComponentAgentLoginFilter2Collector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The predicate runs once per value, and it runs before the downstream emit.
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
