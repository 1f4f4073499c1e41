/*
 * Wraps an upstream Flow so that collecting it puts an OnTerminateFilter2Collector around the
 * caller's collector; nothing runs until collect, and every collect re-collects upstream.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnTerminateFilter2Flow constructor(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (value: ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        flow.collect(OnTerminateFilter2Collector(collector, predicate))
    }
}
