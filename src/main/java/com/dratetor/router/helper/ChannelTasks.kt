/*
 * Each task turns the pool's full component list into a flow and keeps the components that both
 * the pool's global filter and the channel helper's filter accept. It casts each kept component to
 * ChannelExtendProtocol and calls one hook on it, suspending until every kept component has been
 * called.
 */
package com.dratetor.router.helper

import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.ChannelExtendProtocol
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter

/*
 * The channel results passed on to every ChannelExtendProtocol component, in priority order.
 */

private fun channelExtendComponents() = ComponentPool.getInstance().allComponents.asFlow()
    .filter(ProxyPool.instance.globalFilter)
    .filter(ChannelHelper.componentFilter)

/**
 * Components are called one at a time; an exception from one ends the collect, so the components
 * after it are not reached.
 */
internal suspend fun sdkAccountRegisterTask(info: ChannelInfo) =
    channelExtendComponents().collect { (it as ChannelExtendProtocol).sdkAccountRegister(info) }

internal suspend fun sdkLogoutFinishTask() =
    channelExtendComponents().collect { (it as ChannelExtendProtocol).sdkLogoutFinish() }

/** Subscription payments skip the overseas ad components. */
internal suspend fun zhifuFinishTask(info: PurchaseInfo) =
    channelExtendComponents().collect(ZhifuFinishFilterCollector(FlowCollector { (it as ChannelExtendProtocol).zhifuFinish(info) }, info))
