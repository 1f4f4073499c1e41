/*
 * Terminal collector that calls onTrimMemory on the proxyer's applicationLifecycle for each
 * ServiceComponent, passing every call the same level fixed at construction.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

internal class OnTrimMemoryCollector constructor(
    private val proxyer: Proxyer,
    private val level: Int
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        proxyer.applicationLifecycle.onTrimMemory(value, level)
    }
}
