/*
 * Takes each ChannelServiceComponent from a flow and passes it to
 * ProxyPool.instance.defaultComponentFlowMap, with a block that calls
 * outer.channelComponentLifecycle.zhifu.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

internal class ZhifuComponentCollector(
    private val outer: Proxyer,
    private val zhifuInfo: ZhifuInfo,
) : FlowCollector<ChannelServiceComponent> {
    override suspend fun emit(component: ChannelServiceComponent) {
        // Every component is paired with the same zhifuInfo given at construction, and emit
        // returns only after this call returns.
        ProxyPool.instance.defaultComponentFlowMap(component) {
            outer.channelComponentLifecycle.zhifu(
                serviceComponent = component,
                info = zhifuInfo,
            )
        }
    }
}
