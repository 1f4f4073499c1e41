/*
 * Initializes service components and gives them access to shared context, fields and events. init
 * builds a flow from either the single given component or all components in ComponentPool, filters
 * it, and hands each remaining component to ProxyPool's defaultComponentFlowMap, which wraps the
 * lifecycle init call. Context, activity and field access all go to the ProxyPool singleton, and
 * event calls go to ServiceLoader.
 */
package com.dratetor.router.agent

import android.app.Activity
import android.content.Context
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.AgentContext
import com.dratetor.router.internal.BaseAgent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.service.ServiceLoader
import com.dratetor.router.utils.Params
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking

class ComponentAgent(
    agentContext: AgentContext
) : BaseAgent(agentContext) {

    // Initializes the given component, or every registered component when none is given,
    // after passing the global filter and the agent's default predicate.
    fun init(params: Map<String, Any>, serviceComponent: ServiceComponent? = null) {
        // runBlocking holds the calling thread until every component has been collected.
        runBlocking {
            (serviceComponent?.let { flowOf(it) } ?: ComponentPool.getInstance().serviceComponents.asFlow())
                .filter {
                    // The global filter runs first, so the agent's predicate only sees components
                    // that pass it.
                    ProxyPool.getInstance().globalFilter(it)
                }.filter {
                    agentContext.mDefaultPredicate(it)
                }
                .collect {
                    ProxyPool.getInstance().defaultComponentFlowMap(it) {
                        agentContext.componentLifecycle.init(it, params)
                    }
                }
        }
    }

    fun getContext() : Context = ProxyPool.getInstance().context

    /**
     * Returns null when the stored context is not an Activity.
     */
    fun getActivity() : Activity? = ProxyPool.getInstance().context as? Activity

    fun putField(key: String, obj: Any) {
        ProxyPool.getInstance().putField(key, obj)
    }

    /**
     * Passes a null default, so a missing key yields null.
     */
    fun <T> getField(key: String) : T? {
        return getField(key, null)
    }

    fun <T> getField(key: String, default: T?) : T? {
        return ProxyPool.getInstance().getField(key, default)
    }

    // region Event
    fun eventHandler(eventName: String): String =
        ServiceLoader.eventHandler(eventName, null).toString()

    /**
     * Each overload converts ServiceLoader's result with toString, so callers always get a String.
     */
    fun eventHandler(eventName: String, content: String): String =
        ServiceLoader.eventHandler(eventName, content).toString()

    fun eventHandler(eventName: String, params: Params): String =
        ServiceLoader.eventHandler(eventName, params).toString()
    // endregion
}
