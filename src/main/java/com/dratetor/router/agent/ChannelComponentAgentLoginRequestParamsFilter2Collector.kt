/*
 * Passes each value to the downstream collector only when the suspend predicate returns true;
 * rejected values are dropped with no signal.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

class ChannelComponentAgentLoginRequestParamsFilter2Collector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        if(predicate(value)) {
            downstream.emit(value)
        }
    }
}
