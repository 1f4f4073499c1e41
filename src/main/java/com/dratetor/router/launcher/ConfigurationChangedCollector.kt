/*
 * Passes each collected ServiceComponent to proxyer.applicationLifecycle.onConfigurationChanged,
 * pairing every component with the same newConfig supplied at construction.
 */
package com.dratetor.router.launcher

import android.content.res.Configuration

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

internal class ConfigurationChangedCollector(private val proxyer: Proxyer, private val newConfig: Configuration) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        proxyer.applicationLifecycle.onConfigurationChanged(value, newConfig)
    }
}
