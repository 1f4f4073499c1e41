/*
 * Calls the downstream collector only for values the suspend predicate accepts; each value is
 * tested once, and rejected values are not forwarded.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

class ChannelComponentAgentLogoutFilter1Collector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        if(predicate(value)) {
            downstream.emit(value)
        }
    }
}
