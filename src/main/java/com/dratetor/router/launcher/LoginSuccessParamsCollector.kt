/*
 * Hands each emitted component, paired with the one JSON object given at construction, to the
 * proxyer's channel component lifecycle login-success handler.
 */
package com.dratetor.router.launcher

import bjm.fastjson.JSONObject
import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

internal class LoginSuccessParamsCollector(
    private val proxyer: Proxyer,
    private val objJson: JSONObject
) : FlowCollector<ServiceComponent?> {
    override suspend fun emit(component: ServiceComponent?) {
        // A null component throws NullPointerException here and ends the collection that emitted
        // it.
        proxyer.channelComponentLifecycle.loginSuccessParams(component!!, objJson)
    }
}
