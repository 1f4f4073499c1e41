/*
 * Passes a value to the wrapped collector only when the suspend predicate returns true; values
 * that fail the predicate are dropped silently.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

class ChannelComponentAgentInitSuccessParamsFilterCollector1<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (value: T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
