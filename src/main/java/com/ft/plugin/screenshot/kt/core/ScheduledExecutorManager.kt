package com.ft.plugin.screenshot.kt.core

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs tasks repeatedly on one background thread until they are cancelled (times in ms).
 */
class ScheduledExecutorManager private constructor() {

    private val executor = ScheduledThreadPoolExecutor(1)
    private val futures = ConcurrentHashMap<Runnable, ScheduledFuture<*>>()

    fun schedule(task: Runnable, initialDelay: Long, period: Long) {
        futures[task] = executor.scheduleAtFixedRate(task, initialDelay, period, TimeUnit.MILLISECONDS)
    }

    fun cancelSchedule(task: Runnable) {
        futures.remove(task)?.cancel(false)
    }

    companion object {
        private val instance = ScheduledExecutorManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
