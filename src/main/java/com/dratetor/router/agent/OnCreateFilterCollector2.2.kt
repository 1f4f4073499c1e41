package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

class OnCreateFilterCollector2<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Rejected values are skipped, not buffered; emission order is otherwise preserved.
    if (predicate(value)) {
      collector.emit(value)
    }
  }
}
