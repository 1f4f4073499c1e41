/*
 * Terminal collector that sends the stored intent to each received service component through the
 * proxyer's activity lifecycle.
 */
package com.dratetor.router.launcher

import android.content.Intent

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool

import kotlinx.coroutines.flow.FlowCollector

internal class NewIntentCollector(
    private val proxyer: Proxyer,
    private val intent: Intent
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // The onNewIntent call is not made here directly but passed as a block to ProxyPool's
        // defaultComponentFlowMap along with the component.
        ProxyPool.instance.defaultComponentFlowMap(value) {
            proxyer.activityLifecycle.onNewIntent(value, intent)
        }
    }
}
