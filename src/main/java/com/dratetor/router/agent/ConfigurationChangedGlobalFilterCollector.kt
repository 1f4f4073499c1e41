/*
 * Sends a value on to the wrapped collector only when the suspending predicate returns true.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

/**
 * ServiceComponent的全局拦截过滤Collector
 */
class ConfigurationChangedGlobalFilterCollector <T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Rejected values are dropped with no signal, and accepted values reach downstream in
        // upstream order.
        if (predicate(value)) {
            collector.emit(value)
        }
    }

}
