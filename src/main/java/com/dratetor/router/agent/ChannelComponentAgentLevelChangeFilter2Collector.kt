/*
 * Forwards a value to the wrapped collector only when the suspend predicate returns true; any
 * value it rejects is dropped without notice.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

/** 只把 predicate 通过的值交给下游 */
class ChannelComponentAgentLevelChangeFilter2Collector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The predicate is awaited before each emit, so values reach the downstream collector one
        // at a time and in upstream order.
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
