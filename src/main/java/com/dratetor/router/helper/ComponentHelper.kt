/*
 * Looks up components in ComponentPool: by group with a small per-group cache, by title with
 * errors swallowed, and by class name for the React helper. The dispatch methods run
 * beforeOnCreate or onCreate on each non-splash service component, one at a time on the calling
 * thread, through BeforeCreateAction and OnCreateAction.
 */
package com.dratetor.router.helper

import android.util.LruCache
import com.dratetor.router.component.BaseComponent
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.SplashProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.dratetor.router.utils.PriorityList
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.runBlocking

class ComponentHelper {
    companion object {
        /**
         * With the default entry sizing of LruCache, at most 10 groups are kept.
         */
        private val CACHE_COMPONENT_LIST = LruCache<String, PriorityList<BaseComponent<*>>?>(10)

        @Synchronized
        fun getComponentByGroup(group: String): PriorityList<BaseComponent<*>> {
            var componentList = CACHE_COMPONENT_LIST.get(group)
            if (componentList == null || componentList.isEmpty()) {
                componentList = PriorityList(10)
                for (component in ComponentPool.getInstance().allComponents) {
                    if (ProxyPool.getInstance().projectInfo.sdkJson.isNullOrEmpty() || component.status) {
                        if (component.group.equals(group, true)) {
                            componentList.addItem(component)
                        }
                    } else {
                        Debugger.debug("getComponentByGroup the status of $component is false, so skip")
                    }
                }
                CACHE_COMPONENT_LIST.put(group, componentList)
            }
            return componentList
        }

        /**
         * Returns null when the title is unknown or the pool lookup throws.
         */
        fun getComponentByTitle(title: String): BaseComponent<*>? {
            var baseComponent: BaseComponent<*>? = null
            try {
                baseComponent = ComponentPool.getInstance().getComponentByTitle(title)
            } catch (e: Exception) {
                /* ignore */
            }

            return baseComponent
        }

        inline fun <reified T : Any> getComponent(): T {
            // A type without a canonical name, such as an anonymous class, is looked up under "".
            return ComponentPool.getInstance().getComponent(T::class.java.canonicalName
                    ?: "") as T
        }

        /**
         * Runs in allComponents order; BeforeCreateAction prints a failing component's error, and
         * the remaining components still run.
         */
        fun dispatchBeforeOnCreateUnlessSplash() = runBlocking {
            ComponentPool.getInstance().allComponents
                    .filterIsInstance<ServiceComponent>()
                    .asFlow()
                    .filter { it !is SplashProtocol }
                    .collect { BeforeCreateAction(it).invoke() }
        }

        fun dispatchOnCreateUnlessSplash() = runBlocking {
            ComponentPool.getInstance().allComponents
                    .filterIsInstance<ServiceComponent>()
                    .asFlow()
                    .filter { it !is SplashProtocol }
                    .collect { OnCreateAction(it).invoke() }
        }

        @JvmStatic
        fun startReactApplication() {
            (ComponentPool.getInstance().getComponent(
                    ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol)?.startReactApplication()
        }

        @JvmStatic
        fun stopReactApplication() {
            (ComponentPool.getInstance().getComponent(
                    ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol as? ServiceComponent)?.onDestroy()
        }

        @JvmStatic
        fun setDestroyWithPause() {
            (ComponentPool.getInstance().getComponent(
                    ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol)?.setDestroyWithPause()
        }
    }
}
