/*
 * A terminal collector for a component flow: every component emitted into it is handed the same
 * request code, result code and intent from construction.
 */
package com.dratetor.router.launcher

import android.content.Intent
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import kotlinx.coroutines.flow.FlowCollector

// Forwards each component's activity result through the pool's default component flow map.
internal class OnActivityResultEmitter(
    private val proxyer: Proxyer,
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?,
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // emit returns only after defaultComponentFlowMap returns, so components are processed one
        // at a time in flow order.
        ProxyPool.instance.defaultComponentFlowMap(value) {
            proxyer.activityLifecycle.onActivityResult(value, requestCode, resultCode, data)
        }
    }
}
