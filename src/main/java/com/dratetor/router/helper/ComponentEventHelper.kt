/*
 * Dispatches named events to methods registered in EventMethodPool and calls them by reflection.
 * eventHandler walks the registered methods in order and skips components that are missing or have
 * status false. It runs each method on the calling thread, on the main thread or in an IO
 * coroutine, depending on the method's thread mode. runEvent maps params onto the method's
 * arguments. Launched jobs stay in jobs until they finish.
 */
package com.dratetor.router.helper

import android.os.Looper
import com.dratetor.event.task.ExecRunnable
import com.dratetor.router.annotation.model.ThreadMode
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentEvent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.EventMethodPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

class ComponentEventHelper {
    companion object {
        @JvmField
        val jobs = mutableMapOf<String, Job>()
        private const val REGEX = ","
        private const val TAG = "ComponentEventHelper"

        @Synchronized
        fun eventHandler(eventName: String, params: Any?): Any? {
            Debugger.info("eventHandler eventName = $eventName, params = $params", TAG)
            val eventArr = EventMethodPool.getInstance().getEvents(eventName)
                    ?: return ""

            for (event in eventArr) {
                try {
                    val baseComponent = ComponentPool.getInstance().getComponentByTitle(event.title)
                            ?: continue
                    Debugger.debug("eventHandler baseComponent = $baseComponent", TAG)
                    if (!baseComponent.status) {
                        continue
                    }

                    Debugger.debug("eventHandler event.method.name = " + event.method.name +
                            ", event.paramsType = " + event.paramsType, TAG)

                    // The same name twice in one millisecond gives the same key, e.g. "login" at
                    // 1234 gives "login1234" both times, so the later job replaces the earlier one
                    // in jobs.
                    val eventId = eventName + System.currentTimeMillis()

                    val result = when (event.threadMode) {
                        ThreadMode.UI -> {
                            if (Looper.getMainLooper() == Looper.myLooper()) {
                                runEvent(event, params)
                            } else {
                                // The coroutine's runEvent locks the same companion object that
                                // this call holds, so it waits until eventHandler returns and the
                                // put below happens before the removal.
                                val job = GlobalScope.launch(Dispatchers.Main) {
                                    runEvent(event, params)
                                    synchronized(ComponentEventHelper.Companion) { jobs.remove(eventId) }
                                }
                                jobs[eventId] = job
                                null
                            }
                        }
                        ThreadMode.BACKGROUND -> {
                            val job = GlobalScope.launch(Dispatchers.IO) {
                                runEvent(event, params)
                                synchronized(ComponentEventHelper.Companion) { jobs.remove(eventId) }
                            }
                            jobs[eventId] = job
                            null
                        }
                        else -> {
                            runEvent(event, params)
                        }
                    }

                    result?.let {
                        if (result.toString().isNotEmpty()) {
                            return it
                        }
                    }

                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }

            return ""
        }

        @Synchronized
        fun runEvent(event: ComponentEvent, params: Any?): Any? {
            try {
                val baseComponent = ComponentPool.getInstance().getComponentByTitle(event.title)
                        ?: return ""
                if (!baseComponent.status) {
                    return ""
                }

                var obj = baseComponent.obj
                // Without a separate target object, the method is called on the component itself.
                obj = obj ?: baseComponent

                val types = event.paramsType.split(REGEX)
                if (event.paramsType.isEmpty()) {
                    return event.method.invoke(obj)
                } else if (types.size > 1) {
                    if (params !is Params) {
                        return event.method.invoke(obj, params)
                    }
                    val array = event.paramsName.split(REGEX)
                    val res = arrayOfNulls<Any>(array.size)
                    for (i in 0 until res.size) {
                        res[i] = params[array[i]]
                    }
                    return event.method.invoke(obj, *res)
                } else {
                    Debugger.info("event types.size = ${types.size}")

                    Debugger.info("event.method = " + event.method.name +
                            ", params = " + params?.javaClass?.name +
                            ", obj = " + obj + ", params = " + params
                    )
                    return event.method.invoke(obj, params)
                }
            } catch (e: InvocationTargetException) {
                e.targetException.printStackTrace()
                val trackBack = ToolHelper.appTool()?.getStackTrace(e.targetException) ?: ""
                // An InternalError, or a cause whose stack trace passes through RnHelper's
                // emitEvent, stores "1" under isSwitchNativeForException.
                if (e.targetException is InternalError || trackBack.contains("com.dratetor.reactnative.RnHelper\$Companion.emitEvent")) {
                    ToolHelper.spTool()?.setString("isSwitchNativeForException", "1")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @Throws(InterruptedException::class)
        @Synchronized
        fun doCustomGroupEvent(group: String, block: () -> Unit) = runBlocking {
            ComponentHelper.getComponentByGroup(group)
                    .asFlow()
                    .filter(ProxyPool.getInstance().globalFilter)
                    .collect { block.invoke() }
        }

        /**
         * ExecRunnable wrapper that runs one event through runEvent and discards the result.
         */
        class RunEvent(private var componentEvent: ComponentEvent, private var params: Any?) : ExecRunnable {
            override fun execute() {
                runEvent(componentEvent, params)

            }

        }
    }

}
