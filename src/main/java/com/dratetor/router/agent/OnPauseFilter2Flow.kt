/*
 * Nothing runs until collect is called; each call re-collects the wrapped flow and hands the
 * caller's collector only the components the predicate accepts.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnPauseFilter2Flow(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean,
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        flow.collect(OnPauseFilter2Collector(collector, predicate))
    }
}
