/*
 * Forwards Activity lifecycle callbacks to the service components held by the ComponentPool
 * singleton. Every dispatch method runs the same pipeline: it turns serviceComponents into a flow,
 * keeps only components accepted first by ProxyPool's globalFilter and then by the agent context's
 * mDefaultPredicate, and passes each remaining component to the emit of a new collector made for
 * that callback. runBlocking makes each dispatch finish before the method returns. setContext
 * writes into the shared ProxyPool singleton rather than into this agent.
 */
package com.dratetor.router.agent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.dratetor.router.internal.AgentContext
import com.dratetor.router.internal.BaseAgent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter

/**
 * 将Activity的生命周期事件分发给通过全局过滤和默认过滤的服务组件。
 */
class ActivityLifecycleAgent(
    agentContext: AgentContext
) : BaseAgent(agentContext) {

    /**
     * 为代理对象池设置Context
     */
    fun setContext(context: Context) {
        // ProxyPool is a process-wide singleton, so the latest call from any agent replaces the
        // context that every other user of the pool reads.
        ProxyPool.getInstance().context = context
    }

    /**
     * onCreate is the only dispatch here that passes the Activity instance to its collector; the
     * others pass only their callback arguments or nothing.
     */
    fun onCreate(activity: Activity) {
        // runBlocking holds the thread that delivers the Activity callback until every matching
        // component has been handled, so a slow component delays that lifecycle step.
        runBlocking {
            // Components run one at a time in the iteration order of serviceComponents. The
            // consumer catches what one throws, so the remaining components are still
            // called.
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    OnCreateCollector(this@ActivityLifecycleAgent, activity).emit(component)
                }
        }
    }

    /**
     * Both filters are read from their owners on each call, so a filter replaced between two
     * callbacks takes effect from the next dispatch. For example, with three components where
     * globalFilter rejects one and mDefaultPredicate rejects another, only one collector is built.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        runBlocking {
            // With an empty serviceComponents the flow completes at once and no collector is
            // created.
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    ActivityResultCollector(this@ActivityLifecycleAgent, requestCode, resultCode, data).emit(component)
                }
        }
    }

    /**
     * Each matching component gets its own OnNewIntentCollector, but all of them are built with
     * the same Intent object.
     */
    fun onNewIntent(intent: Intent) {
        runBlocking {
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    OnNewIntentCollector(this@ActivityLifecycleAgent, intent).emit(component)
                }
        }
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        runBlocking {
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    ConfigurationChangedCollector(this@ActivityLifecycleAgent, newConfig).emit(component)
                }
        }
    }

    /**
     * The same permissions and grantResults arrays are handed to each collector, in the order that
     * serviceComponents yields the components.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        runBlocking {
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    PermissionsResultCollector(
                        this@ActivityLifecycleAgent, requestCode,
                        permissions,
                        grantResults
                    ).emit(component)
                }
        }
    }

    /**
     * The collector is built from the agent alone, with no Activity argument.
     */
    fun onDestroy() {
        runBlocking {
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    OnDestroyCollector(this@ActivityLifecycleAgent).emit(component)
                }
        }
    }

    /**
     * The method returns Unit, so the caller cannot learn from it whether any component dealt with
     * the back press.
     */
    fun onBackPressed() {
        runBlocking {
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    BackPressedCollector(this@ActivityLifecycleAgent).emit(component)
                }
        }
    }

    fun onPause() {
        runBlocking {
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    OnPauseCollector(this@ActivityLifecycleAgent).emit(component)
                }
        }
    }

    /**
     * The start, stop, restart and resume dispatches differ only in the collector class; a new
     * callback needs this same pipeline, with both filters applied in this order.
     */
    fun onStart() {
        runBlocking {
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    StartComponentCollector(this@ActivityLifecycleAgent).emit(component)
                }
        }
    }

    fun onStop() {
        runBlocking {
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    StopComponentCollector(this@ActivityLifecycleAgent).emit(component)
                }
        }
    }

    fun onRestart() {
        runBlocking {
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    RestartComponentCollector(this@ActivityLifecycleAgent).emit(component)
                }
        }
    }

    fun onResume() {
        runBlocking {
            ComponentPool.getInstance()
                .serviceComponents
                .asFlow()
                .filter(ProxyPool.getInstance().globalFilter)
                .filter(agentContext.mDefaultPredicate)
                .collect { component ->
                    ResumeComponentCollector(this@ActivityLifecycleAgent).emit(component)
                }
        }
    }
}
