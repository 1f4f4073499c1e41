/*
 * A flow operator that filters values. Collecting it collects the upstream flow, and each value
 * goes on only when the suspending predicate returns true.
 */
package com.dratetor.router.launcher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProxyerInitFilter2 <T>(private val flow: Flow<T>, private val predicate: suspend (T) -> Boolean) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(
                ProxyerInitFilter2Collector(downstream = collector, predicate = predicate)
        )
    }
}
