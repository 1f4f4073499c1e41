/*
 * Filters a ServiceComponent flow with a suspending predicate and does nothing until it is
 * collected.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤代理的DestroyFilteredFlow
 *
 */
class DestroyFilteredFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each collect call wraps the caller's collector anew, so the predicate sees every
        // upstream component in order.
        upstream.collect(DestroyFilteredCollector(collector, predicate))
    }
}
