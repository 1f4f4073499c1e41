/*
 * Narrows an upstream flow of service components lazily: nothing runs until collect, which then
 * collects the upstream through a RestartFilterCollector that applies the predicate to each
 * component.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RestartFilterFlow(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        flow.collect(RestartFilterCollector(collector, predicate))
    }
}
