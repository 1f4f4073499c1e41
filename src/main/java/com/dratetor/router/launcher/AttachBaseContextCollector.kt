/*
 * Passes each collected ServiceComponent, with the Application fixed at construction, to
 * proxyer.applicationLifecycle.attachBaseContext, one component at a time.
 */
package com.dratetor.router.launcher

import android.app.Application

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

internal class AttachBaseContextCollector(private val proxyer: Proxyer, private val application: Application) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        proxyer.applicationLifecycle.attachBaseContext(value, application)
    }
}
