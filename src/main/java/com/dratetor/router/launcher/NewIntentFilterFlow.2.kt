package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NewIntentFilterFlow(
    private val upstream: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

    /**
     * Each collect re-collects upstream through a new filtering collector, so the predicate runs
     * again on every collection.
     */
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        upstream.collect(NewIntentFilterCollector(collector, predicate))
    }

}
