/*
 * For each channel component it receives, hands the component to the shared ProxyPool's
 * defaultComponentFlowMap together with a block that calls the lifecycle's login using the params
 * given at construction.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

import kotlinx.coroutines.flow.FlowCollector

class LoginComponentCollector(private val proxyer: Proxyer,private val params: Params) :
    FlowCollector<ChannelServiceComponent> {
    override suspend fun emit(component: ChannelServiceComponent) {
        ProxyPool.instance.defaultComponentFlowMap(component) {
            return@defaultComponentFlowMap proxyer.channelComponentLifecycle.login(component, params)
        }
    }
}
