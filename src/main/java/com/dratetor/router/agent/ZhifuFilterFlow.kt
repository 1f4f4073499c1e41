/*
 * Builds a cold filtering flow: nothing runs until collect is called, and each collect call
 * subscribes to the source anew, so the predicate runs again for every element of every
 * collection.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the components of [source] that match [predicate].
 */
internal class ZhifuFilterFlow(
    private val source: Flow<ChannelServiceComponent>,
    private val predicate: suspend (ChannelServiceComponent) -> Boolean
) : Flow<ChannelServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        source.collect(
            ZhifuFilterCollector(collector, predicate)
        )
    }
}
