/*
 * For each collected ServiceComponent, calls ProxyPool.instance.defaultComponentFlowMap with that
 * component and a block that passes it, together with the configuration given at construction, to
 * the proxyer's onConfigurationChanged.
 */
package com.dratetor.router.launcher

import android.content.res.Configuration
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

/**
 * 配置改变Emitter
 */
internal class ConfigurationChangedEmitter(
    private val proxyer: Proxyer,
    private val newConfig: Configuration
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        ProxyPool.instance.defaultComponentFlowMap(value) { proxyer.activityLifecycle.onConfigurationChanged(value, newConfig) }
    }
}
