/*
 * For each component it receives, calls the lifecycle's loginRequestParams with the params map
 * supplied at construction.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import java.util.HashMap

import kotlinx.coroutines.flow.FlowCollector

class LoginRequestParamsCollector(private val proxyer: Proxyer, private val params: HashMap<String,String?>) :
    FlowCollector<ServiceComponent?> {

    override suspend fun emit(component: ServiceComponent?) {
        //收到了任务,并处理
        val consumer = proxyer.channelComponentLifecycle
        // The parameter type allows null, but a null component throws NullPointerException here
        // before the lifecycle is reached.
        consumer.loginRequestParams(component!!, params)
    }
}
