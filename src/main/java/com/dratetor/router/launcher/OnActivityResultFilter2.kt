/*
 * Filters a ServiceComponent flow by a suspending predicate: collecting it collects the wrapped
 * flow through OnActivityResultFilter2Collector, which drops components the predicate rejects.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnActivityResultFilter2(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend ServiceComponent.() -> Boolean,
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        flow.collect(OnActivityResultFilter2Collector(collector, predicate))
    }
}
