/*
 * Forwards a component downstream only when the suspending predicate accepts it; components the
 * predicate rejects are dropped silently.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

class ConfigurationChangedFilter2Collector(
    private val collector: FlowCollector<ServiceComponent>,
    private val predicate: suspend (value: ServiceComponent) -> Boolean
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        if (predicate(value)) {
            // The upstream waits here until the downstream collector has finished with this value.
            return collector.emit(value)
        }
    }
}
