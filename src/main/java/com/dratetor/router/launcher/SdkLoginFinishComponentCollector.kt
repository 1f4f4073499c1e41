/*
 * Takes each ServiceComponent from a flow and passes it to
 * ProxyPool.instance.defaultComponentFlowMap, with a block that reports login finish through
 * outer.componentLifecycle.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

internal class SdkLoginFinishComponentCollector(
    private val outer: Proxyer,
    private val channelInfo: ChannelInfo,
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(component: ServiceComponent) {
        // Every component is paired with the same channelInfo given at construction, and emit
        // returns only after this call returns.
        ProxyPool.instance.defaultComponentFlowMap(component) {
            outer.componentLifecycle.sdkLoginFinish(
                serviceComponent = component,
                info = channelInfo,
            )
        }
    }
}
