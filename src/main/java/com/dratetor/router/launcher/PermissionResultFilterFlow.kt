/*
 * Filters a flow of service components through the predicate. Each collect call starts a fresh
 * upstream collection whose emissions pass through a new PermissionResultFilterCollector, so the
 * predicate runs once per emitted component.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionResultFilterFlow(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        flow.collect(PermissionResultFilterCollector(collector, predicate))
    }
}
