/*
 * Filters a Flow of ServiceComponent lazily: each collect call wraps the downstream collector in
 * an OnStopFilterCollector, so the predicate runs once per upstream element.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStopFilterFlow constructor(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (value: ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        flow.collect(OnStopFilterCollector(collector, predicate))
    }
}
