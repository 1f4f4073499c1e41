/*
 * The collector used by ProxyerInitSuccessParamsFilter1. It checks each value, then emits it
 * downstream in the same coroutine only if the predicate returns true.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.FlowCollector

class ProxyerInitSuccessParamsFilter1Collector<T>(private val downstream: FlowCollector<T>, private val predicate: suspend (T) -> Boolean) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            downstream.emit(value)
        }
    }
}
