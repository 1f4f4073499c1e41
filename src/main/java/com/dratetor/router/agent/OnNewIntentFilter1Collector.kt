/*
 * Places a suspending predicate in front of a downstream collector.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

internal class OnNewIntentFilter1Collector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {
    /**
     * When the predicate returns false, the value is dropped and never reaches downstream.
     */
    override suspend fun emit(value: T) = if (predicate(value)) downstream.emit(value) else Unit
}
