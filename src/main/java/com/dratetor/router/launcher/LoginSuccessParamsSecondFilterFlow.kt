/*
 * Filters an upstream ServiceComponent flow. Collecting it forwards only the components the
 * predicate accepts, in the order the upstream emits them.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginSuccessParamsSecondFilterFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (value: ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Rejected values are dropped silently, and upstream collection goes on to the next value.
        upstream.collect(LoginSuccessParamsSecondFilterCollector(collector, predicate))
    }
}
