/*
 * Filtering flow for the update-download-URL chain: every collect builds a fresh
 * UpdateDownloadUrlFilterCollector around the caller's collector, so each collection re-runs
 * upstream and the predicate.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ChannelServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateDownloadUrlFilterFlow(
    private val upstream: Flow<ChannelServiceComponent>,
    private val predicate: suspend (ChannelServiceComponent) -> Boolean
) : Flow<ChannelServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ChannelServiceComponent>) {
        upstream.collect(UpdateDownloadUrlFilterCollector(collector, predicate))
    }
}
