package com.dratetor.router.agent

import kotlinx.coroutines.flow.FlowCollector

class OnCreateFilterCollector1<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Values failing the predicate are dropped; a predicate exception propagates upstream.
    if (predicate(value)) {
      collector.emit(value)
    }
  }
}
