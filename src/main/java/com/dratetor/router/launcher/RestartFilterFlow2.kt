/*
 * Filters an upstream flow of service components through a RestartFilterCollector2. If three
 * components arrive and the predicate accepts only the second, the downstream collector receives
 * just that one.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RestartFilterFlow2(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        flow.collect(RestartFilterCollector2(collector, predicate))
    }
}
