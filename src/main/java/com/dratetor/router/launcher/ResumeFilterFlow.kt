/*
 * Narrows a flow of service components to those the predicate accepts. Each collect call runs the
 * upstream again, wrapping the caller's collector in a ResumeFilterCollector.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResumeFilterFlow(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        flow.collect(ResumeFilterCollector(collector, predicate))
    }
}
