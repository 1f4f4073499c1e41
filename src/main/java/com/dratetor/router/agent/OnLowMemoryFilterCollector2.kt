/*
 * Emits a value downstream only if the suspending predicate accepts it; otherwise the value is
 * skipped.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

class OnLowMemoryFilterCollector2<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (predicate(value)) {
      collector.emit(value)
    }
  }
}
