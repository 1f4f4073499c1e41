/*
 * Forwards each service component to the downstream collector only when the suspending predicate
 * accepts it; rejected components are dropped, not buffered, and order is kept.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class SdkLoginFinishFirstFilterCollector(
    private val downstream: FlowCollector<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        if (predicate(value)) {
            downstream.emit(value)
        }
    }
}
