package com.dratetor.router.internal

import com.dratetor.router.component.BaseComponent
import com.dratetor.router.consumer.ActivityLifecycleConsumer
import com.dratetor.router.consumer.ApplicationLifecycleConsumer
import com.dratetor.router.consumer.ChannelComponentLifecycleConsumer
import com.dratetor.router.consumer.ComponentLifecycleConsumer
import com.dratetor.router.pool.ProxyPool

/**
 * What every agent shares: the four consumers, the default predicate and the flow-map hook.
 */
open class AgentContext {

    val activityLifecycle = ActivityLifecycleConsumer()

    @get:JvmName("applicationLifecycleConsumer")
    val applicationLifecycle = ApplicationLifecycleConsumer()

    val componentLifecycle = ComponentLifecycleConsumer()

    val channelComponentLifecycle = ChannelComponentLifecycleConsumer()

    fun getApplicationLifecycle() = applicationLifecycle

    /**
     * True keeps the component: the opposite of [ProxyPool.defaultPredicate]. Until the game's
     * listener is set (attachBaseContext, Application.onCreate) every component is kept.
     */
    val mDefaultPredicate: suspend (BaseComponent<*>) -> Boolean = {
        try {
            !ProxyPool.instance.defaultPredicate(it)
        } catch (e: UninitializedPropertyAccessException) {
            true
        }
    }

    /**
     * The pool's hook, read on each call: it decides whether and when a component's call runs.
     */
    val defaultComponentFlowMap: suspend (BaseComponent<*>, () -> Unit) -> Unit
        get() = ProxyPool.instance.defaultComponentFlowMap
}
