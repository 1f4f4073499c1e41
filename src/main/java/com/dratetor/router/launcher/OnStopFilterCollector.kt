/*
 * Forwards each emitted ServiceComponent to the wrapped collector only when the suspend predicate
 * returns true, and silently drops any value it rejects.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

class OnStopFilterCollector(
    private val collector: FlowCollector<ServiceComponent>,
    private val predicate: suspend (value: ServiceComponent) -> Boolean
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
