/*
 * Filters upstream service components lazily: each collect call wraps the caller's collector in
 * OnCreateFilterCollector2, which applies the predicate per emitted component.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnCreateFilterFlow2(private val upstream: Flow<ServiceComponent>, private val predicate: suspend (ServiceComponent) -> Boolean) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        upstream.collect(OnCreateFilterCollector2(collector, predicate))
    }
}
