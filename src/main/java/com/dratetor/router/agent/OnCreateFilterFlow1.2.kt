package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: every collect call re-collects the upstream with a fresh filtering collector.
 */
class OnCreateFilterFlow1(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

  override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
    flow.collect(OnCreateFilterCollector1(collector, predicate))
  }
}
