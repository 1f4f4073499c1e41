/*
 * Terminal collector that hands each received ServiceComponent to the onTerminate callback of the
 * proxyer's applicationLifecycle, making one call per element.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

internal class OnTerminateCollector constructor(
    private val proxyer: Proxyer
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        proxyer.applicationLifecycle.onTerminate(value)
    }
}
