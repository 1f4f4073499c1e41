/*
 * Passes each value to the wrapped collector only when the suspending predicate returns true,
 * dropping the rest.
 */
package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

class OnLowMemoryFilterCollector1<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (predicate(value)) {
      collector.emit(value)
    }
  }
}
