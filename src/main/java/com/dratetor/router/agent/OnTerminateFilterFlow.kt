/*
 * Wraps an upstream service-component flow so each collection filters it through the predicate;
 * the upstream itself is untouched and only starts when collected.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * onTerminate专用的Filter Flow
 */
@PublishedApi
internal class OnTerminateFilterFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {

        // Collection suspends here until the upstream completes, fails or is cancelled.
        upstream.collect(
            OnTerminateFilterCollector(collector, predicate)
        )
    }
}
