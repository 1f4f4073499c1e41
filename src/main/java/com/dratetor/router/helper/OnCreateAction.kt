/*
 * Runs one service component's onCreate with the pool's context and stored params, printing any
 * failure instead of throwing it.
 */
package com.dratetor.router.helper

import android.app.Activity
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.model.Common
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

internal class OnCreateAction(private val component: ServiceComponent) : () -> Unit {
    override fun invoke() {
        try {
            component.currentEvent = 100
            // A context that is not an Activity makes this cast throw, so onCreate is skipped even
            // though currentEvent is already set.
            val context = ProxyPool.getInstance().context as Activity
            val params = component.getParam(Common.COMPONENT_PARAMS)
            component.onCreate(context, params as? Params ?: Params())
        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }
}
