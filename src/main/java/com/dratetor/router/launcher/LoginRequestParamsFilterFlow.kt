/*
 * Wraps an upstream ServiceComponent flow so that collecting it routes every upstream value
 * through a LoginRequestParamsFilterCollector built from the caller's collector and predicate.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginRequestParamsFilterFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (value: ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // The upstream is collected anew on each collect call, in the caller's coroutine.
        upstream.collect(LoginRequestParamsFilterCollector(collector, predicate))
    }
}
