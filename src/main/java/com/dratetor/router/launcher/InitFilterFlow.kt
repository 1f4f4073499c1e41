/*
 * Filters a service component flow lazily: nothing runs until collect is called, and each collect
 * collects upstream again, calling the predicate once per upstream value.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitFilterFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // 使用 InitFilterCollector 进行过滤
        upstream.collect(InitFilterCollector(collector, predicate))
    }
}
