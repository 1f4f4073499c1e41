/*
 * Turns each channel or game event into a cold Flow of components, wraps it in two filter flows,
 * and collects it with an event-specific collector that receives this agent and the call's
 * arguments. The component lists are read from ComponentPool each time a method runs, so
 * components registered after one call are included in later calls. Each event has its own filter
 * and collector classes, wired here in the same pattern.
 */
package com.dratetor.router.agent

import bjm.fastjson.JSONObject
import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.AgentContext
import com.dratetor.router.internal.BaseAgent
import com.dratetor.router.listener.CheckVersionListener
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.runBlocking

/**
 * 渠道与游戏事件Agent
 *
 * Login, logout, payment and update go to the channel component only; the other calls go to every
 * service component. Each passes the global filter, then the default predicate, and blocks until
 * every component is done.
 *
 * @param agentContext Agent上下文
 */
class ChannelComponentAgent(agentContext: AgentContext) : BaseAgent(agentContext) {

    /**
     * The flow has zero or one element. With no channel component it is empty, so channel-only
     * events reach no collector.
     */
    private fun channel(): Flow<ChannelServiceComponent> =
        listOfNotNull(ComponentPool.instance.channelComponent).asFlow()

    /**
     * Read from the pool on every call, in the pool's iteration order.
     */
    private fun all(): Flow<ServiceComponent> = ComponentPool.instance.serviceComponents.asFlow()

    /**
     * This is a getter, so a filter replaced in ProxyPool applies from the next call on.
     */
    private val globalFilter get() = ProxyPool.instance.globalFilter

    /**
     * Null params reach the channel's login() without arguments.
     */
    fun login(params: Params?) = runBlocking<Unit> {
        // The global-filter stage is innermost, so it is applied before the default-predicate
        // stage that wraps it.
        ChannelComponentAgentLoginFilter2(ChannelComponentAgentLoginFilter1(channel(), globalFilter), agentContext.mDefaultPredicate)
            .collect(ChannelComponentAgentLoginCollector(this@ChannelComponentAgent, params))
    }

    fun logout() = runBlocking<Unit> {
        LogoutFilterFlow(ChannelComponentAgentLogoutFilter1(channel(), globalFilter), agentContext.mDefaultPredicate)
            .collect(ChannelComponentAgentLogoutCollector(this@ChannelComponentAgent))
    }

    fun zhifu(info: ZhifuInfo) = runBlocking<Unit> {
        ZhifuFilterFlow(ZhifuFilterFlow(channel(), globalFilter), agentContext.mDefaultPredicate)
            .collect(ZhifuCollector(this@ChannelComponentAgent, info))
    }

    /**
     * Only components implementing ChannelComponentLifecycleProtocol.Extra take part.
     */
    fun exitGame() = runBlocking<Unit> {
        // Unlike the other events, a third, innermost stage takes no filter argument and runs
        // before the global filter.
        ExitGameFilter3Flow(ExitGameFilter2Flow(ExitGameFilter1Flow(all()), globalFilter), agentContext.mDefaultPredicate)
            .collect(ExitGameComponentCollector(this@ChannelComponentAgent))
    }

    fun loginRequestParams(params: HashMap<String, String?>) = runBlocking<Unit> {
        // The same HashMap instance goes to every collector, so any entry a component adds or
        // changes is visible to later components and to the caller afterwards.
        ChannelComponentAgentLoginRequestParamsFilter2(ChannelComponentAgentLoginRequestParamsFilter1(all(), globalFilter), agentContext.mDefaultPredicate)
            .collect(ChannelComponentAgentLoginRequestParamsCollector(this@ChannelComponentAgent, params))
    }

    fun zhifuRequestParams(params: HashMap<String, String?>) = runBlocking<Unit> {
        // The payment request map is shared across collectors in the same way.
        ZhifuRequestParamsFilterFlow2(ZhifuRequestParamsFilterFlow1(all(), globalFilter), agentContext.mDefaultPredicate)
            .collect(ZhifuRequestParamsCollector(this@ChannelComponentAgent, params))
    }

    fun initSuccessParams(objJson: JSONObject) = runBlocking<Unit> {
        // objJson is a single JSONObject, so edits made during collection carry over to the next
        // component and back to the caller.
        ChannelComponentAgentInitSuccessParamsFilterFlow2(ChannelComponentAgentInitSuccessParamsFilterFlow1(all(), globalFilter), agentContext.mDefaultPredicate)
            .collect(ChannelComponentAgentInitSuccessParamsCollector(this@ChannelComponentAgent, objJson))
    }

    fun loginSuccessParams(objJson: JSONObject) = runBlocking<Unit> {
        // The login JSON is shared across collectors in the same way.
        ChannelComponentAgentLoginSuccessParamsFilter2(ChannelComponentAgentLoginSuccessParamsFilter1(all(), globalFilter), agentContext.mDefaultPredicate)
            .collect(ChannelComponentAgentLoginSuccessParamsCollector(this@ChannelComponentAgent, objJson))
    }

    fun sdkLoginFinish(info: ChannelInfo) = runBlocking<Unit> {
        // Unlike login, this call reaches every service component with the same ChannelInfo.
        SdkLoginFinishSecondFilterFlow(SdkLoginFinishFirstFilterFlow(all(), globalFilter), agentContext.mDefaultPredicate)
            .collect(SdkLoginFinishCollector(this@ChannelComponentAgent, info))
    }

    fun createRole(params: Params?) = runBlocking<Unit> {
        // Null params are handed to each collector unchanged.
        CreateRoleFilterFlow2(CreateRoleFilterFlow1(all(), globalFilter), agentContext.mDefaultPredicate)
            .collect(CreateRoleCollector(this@ChannelComponentAgent, params))
    }

    fun enterGame(params: Params?) = runBlocking<Unit> {
        EnterGameFilterFlow2(EnterGameFilterFlow1(all(), globalFilter), agentContext.mDefaultPredicate)
            .collect(EnterGameCollector(this@ChannelComponentAgent, params))
    }

    fun levelChange(params: Params?) = runBlocking<Unit> {
        ChannelComponentAgentLevelChangeFilter2(ChannelComponentAgentLevelChangeFilterFlow1(all(), globalFilter), agentContext.mDefaultPredicate)
            .collect(ChannelComponentAgentLevelChangeCollector(this@ChannelComponentAgent, params))
    }

    fun getUpdateDownloadUrl(listener: CheckVersionListener) = runBlocking<Unit> {
        // The listener is given only to the collector, so with no channel component there is
        // nothing to call it.
        UpdateDownloadUrlFilterFlow(ChannelComponentAgentUpdateDownloadUrlFilterFlow(channel(), globalFilter), agentContext.mDefaultPredicate)
            .collect(UpdateDownloadUrlCollector(this@ChannelComponentAgent, listener))
    }
}
