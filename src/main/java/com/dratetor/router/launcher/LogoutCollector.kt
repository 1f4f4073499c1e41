/*
 * Runs the proxyer's channel component logout for each emitted component, wrapping the call in the
 * proxy pool's defaultComponentFlowMap.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

internal class LogoutCollector(
    private val proxyer: Proxyer
) : FlowCollector<ChannelServiceComponent> {
    override suspend fun emit(component: ChannelServiceComponent) {
        // The logout is passed as a lambda, together with the component, so whether and when it
        // runs is decided by defaultComponentFlowMap's invoke.
        ProxyPool.getInstance().defaultComponentFlowMap.invoke(component) {
            proxyer.channelComponentLifecycle.logout(component)
        }
    }
}
