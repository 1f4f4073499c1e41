/*
 * Filters a ServiceComponent flow lazily: each collect call subscribes upstream through a fresh
 * OnLowMemoryFilterCollector1, which checks the predicate per item.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnLowMemoryFilterFlow1(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

  override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
    flow.collect(OnLowMemoryFilterCollector1(collector, predicate))
  }
}
