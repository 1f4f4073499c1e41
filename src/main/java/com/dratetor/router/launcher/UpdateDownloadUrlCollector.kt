/*
 * For each collected channel service component, hands ProxyPool a lambda that asks the proxyer's
 * channel lifecycle for the update download URL, passing the same listener every time.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.listener.CheckVersionListener
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateDownloadUrlCollector(
    private val proxyer: Proxyer,
    private val listener: CheckVersionListener
) : FlowCollector<ChannelServiceComponent> {
    override suspend fun emit(value: ChannelServiceComponent) {
        ProxyPool.instance.defaultComponentFlowMap(value) {
            proxyer.channelComponentLifecycle.getUpdateDownloadUrl(value, listener)
        }
    }
}
