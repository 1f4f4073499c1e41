/*
 * Lazily filters a ServiceComponent flow: every collect wraps the downstream collector in a new
 * OnLowMemoryFilterCollector2 that tests each upstream item.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnLowMemoryFilterFlow2(
    private val flow: Flow<ServiceComponent>,
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {

  override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
    flow.collect(OnLowMemoryFilterCollector2(collector, predicate))
  }
}
