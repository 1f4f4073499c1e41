/*
 * Each ServiceComponent collected from a flow is handed, in emission order, to
 * proxyer.applicationLifecycle.onCreate.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

internal class ApplicationCreateCollector(private val proxyer: Proxyer) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        proxyer.applicationLifecycle.onCreate(value)
    }
}
