/*
 * Filters a service-component flow on demand. Collecting it collects the source through
 * ZhifuRequestParamsFilterCollector2, which tests each value with the predicate.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuRequestParamsFilterFlow2(
        private val flow: Flow<ServiceComponent>,
        private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // The predicate and the downstream emit both run in the coroutine that called collect.
        flow.collect(ZhifuRequestParamsFilterCollector2(collector, predicate))
    }
}
