/*
 * Sends Application lifecycle callbacks to the service components held by ComponentPool. Each
 * callback method builds the same pipeline: the component list becomes a flow, is filtered first
 * by the ProxyPool global filter and then by the agent context's default predicate, and each
 * remaining component gets the callback in turn. Because of runBlocking, the calling thread waits
 * until every matching component has been handled, so dispatch is sequential and done before the
 * platform callback returns. Resource, theme and system-service lookups use the channel component
 * from Util and fall back to the ProxyPool context when it is null.
 */
package com.dratetor.router.agent

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import com.dratetor.router.consumer.InstallGlobalConsumer
import com.dratetor.router.core.Util
import com.dratetor.router.internal.AgentContext
import com.dratetor.router.internal.BaseAgent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.runBlocking

/**
 * 应用生命周期Agent
 * 
 * 负责管理Application生命周期，包括onCreate、attachBaseContext等回调。
 * 收集所有服务组件，经全局过滤与默认过滤后阻塞地依次分发回调。
 * 
 * @param agentContext Agent上下文
 */
class ApplicationLifecycleAgent(agentContext: AgentContext) : BaseAgent(agentContext){

    /**
     * Application.attachBaseContext(Context)
     */
    fun attachBaseContext(application: Application) = runBlocking<Unit> {
        // The global consumer is installed before the pipeline below starts, so it runs ahead of
        // every component's attachBaseContext.
        InstallGlobalConsumer(application).install()
        // Unlike the other callbacks, this one passes a single AttachBaseContextCollector to
        // collect, and that collector is reused for all components.
        ComponentPool.getInstance()
            .getServiceComponents().asFlow()
            .filter(ProxyPool.getInstance().globalFilter)
            .filter(agentContext.mDefaultPredicate)
            .collect(AttachBaseContextCollector(this@ApplicationLifecycleAgent, application))
    }

    /**
     * Application.onCreate()
     */
    fun onCreate() = runBlocking<Unit> {
        // A new ApplicationOnCreateCollector is built for each component and called directly
        // through emit, instead of being handed to collect.
        ComponentPool.getInstance()
            .getServiceComponents().asFlow()
            .filter(ProxyPool.getInstance().globalFilter)
            .filter(agentContext.mDefaultPredicate)
            .collect { component ->
                ApplicationOnCreateCollector(this@ApplicationLifecycleAgent).emit(component)
            }
    }

    /**
     * Application.onConfigurationChanged(Configuration)
     */
    fun onConfigurationChanged(newConfig: Configuration) = runBlocking<Unit> {
        // Same shape as onCreate, with newConfig captured in each per-component collector.
        ComponentPool.getInstance()
            .getServiceComponents().asFlow()
            .filter(ProxyPool.getInstance().globalFilter)
            .filter(agentContext.mDefaultPredicate)
            .collect { component ->
                ApplicationConfigurationChangedCollector(this@ApplicationLifecycleAgent, newConfig).emit(component)
            }
    }

    /**
     * Application.onLowMemory()
     */
    fun onLowMemory() = runBlocking<Unit> {
        // Components rejected by either filter never receive onLowMemory.
        ComponentPool.getInstance()
            .getServiceComponents().asFlow()
            .filter(ProxyPool.getInstance().globalFilter)
            .filter(agentContext.mDefaultPredicate)
            .collect { component ->
                agentContext.getApplicationLifecycle().onLowMemory(component)
            }
    }

    /**
     * Application.onTerminate()
     */
    fun onTerminate() = runBlocking<Unit> {
        // Dispatch order follows the order of getServiceComponents.
        ComponentPool.getInstance()
            .getServiceComponents().asFlow()
            .filter(ProxyPool.getInstance().globalFilter)
            .filter(agentContext.mDefaultPredicate)
            .collect { component ->
                agentContext.getApplicationLifecycle().onTerminate(component)
            }
    }

    /**
     * Application.onTrimMemory(Int)
     */
    fun onTrimMemory(level: Int) = runBlocking<Unit> {
        // The trim level is forwarded unchanged to every component that passes both filters.
        ComponentPool.getInstance()
            .getServiceComponents().asFlow()
            .filter(ProxyPool.getInstance().globalFilter)
            .filter(agentContext.mDefaultPredicate)
            .collect { component ->
                agentContext.getApplicationLifecycle().onTrimMemory(component, level)
            }
    }

    /**
     * Application.getResources()
     */
    fun getResources(): Resources = Util.getChannelComponent()?.resources
        ?: ProxyPool.getInstance().context.resources

    /**
     * Application.getTheme()
     */
    fun getTheme(): Resources.Theme = Util.getChannelComponent()?.theme
        ?: ProxyPool.getInstance().context.theme

    /**
     * Application.getSystemService(String)
     */
    fun getSystemService(name: String) = Util.getChannelComponent()?.getSystemService(name)
        ?: ProxyPool.getInstance().context.getSystemService(name)
}
