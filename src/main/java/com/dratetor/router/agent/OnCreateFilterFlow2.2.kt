package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-runs the upstream flow, so filtering repeats per collector.
 */
class OnCreateFilterFlow2(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

  override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
    flow.collect(OnCreateFilterCollector2(collector, predicate))
  }
}
