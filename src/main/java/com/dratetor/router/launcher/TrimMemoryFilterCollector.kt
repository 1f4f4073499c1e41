/*
 * Sits in front of a downstream collector and forwards a value only when the suspend predicate
 * returns true.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class TrimMemoryFilterCollector(
    private val collector: FlowCollector<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // A rejected value is simply skipped, and upstream order is kept.
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
