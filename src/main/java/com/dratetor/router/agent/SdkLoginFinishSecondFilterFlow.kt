/*
 * Wraps the source flow so every collection routes its elements through the second-stage predicate
 * filter; the source is collected again on each call, and a predicate exception ends collection
 * and reaches the caller.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the components of [source] that match [predicate].
 */
internal class SdkLoginFinishSecondFilterFlow(
    private val source: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        source.collect(
            SdkLoginFinishSecondFilterCollector(collector, predicate)
        )
    }
}
