/*
 * Runs one service component's beforeOnCreate hook with its stored params, printing any Throwable
 * instead of rethrowing it.
 */
package com.dratetor.router.helper

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.model.Common
import com.dratetor.router.utils.Params

internal class BeforeCreateAction(private val component: ServiceComponent) : () -> Unit {
    override fun invoke() {
        try {
            component.currentEvent = 99
            val params = component.getParam(Common.COMPONENT_PARAMS)
            // A missing or non-Params value falls back to an empty Params.
            component.beforeOnCreate(params as? Params ?: Params())
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
