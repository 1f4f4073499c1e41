/*
 * Filters service components: nothing runs until collect, which routes every upstream value
 * through a new LoginRequestParamsFilter2Collector so only predicate-approved components reach the
 * caller.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoginRequestParamsFilter2(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) ->Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        return upstream.collect(LoginRequestParamsFilter2Collector(collector, predicate))
    }
}
