/*
 * Filters channel components on demand: collecting runs the upstream through a fresh
 * LoginFilter2Collector, so the caller's collector sees only components for which the predicate
 * returns true.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ChannelServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoginFilter2(
    private val upstream: Flow<ChannelServiceComponent>,
    private val predicate: suspend (ChannelServiceComponent) ->Boolean
) : Flow<ChannelServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        return upstream.collect(LoginFilter2Collector(collector, predicate))
    }
}
