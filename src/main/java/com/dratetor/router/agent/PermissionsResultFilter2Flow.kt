/*
 * Applies the predicate lazily to a component flow: each collect call re-collects the wrapped flow
 * and forwards only the accepted components to the caller's collector.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionsResultFilter2Flow(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        flow.collect(PermissionsResultFilter2Collector(collector, predicate))
    }
}
