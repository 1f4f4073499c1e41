/*
 * Filters channel service components on demand: nothing is collected until collect is called, and
 * only components passing the predicate reach the caller's collector.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ChannelServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateDownloadUrlFilterFlow2(
    private val upstream: Flow<ChannelServiceComponent>,
    private val predicate: suspend (ChannelServiceComponent) -> Boolean
) : Flow<ChannelServiceComponent> {
    /**
     * Upstream is collected again on every call, so side effects upstream repeat for each
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        // 使用 UpdateDownloadUrlFilterCollector2 进行过滤
        upstream.collect(UpdateDownloadUrlFilterCollector2(collector, predicate))
    }
}
