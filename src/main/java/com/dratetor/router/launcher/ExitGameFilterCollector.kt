package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 游戏退出序列，自定义过滤条件
 */
class ExitGameFilterCollector(
    private val downstream: FlowCollector<ServiceComponent>,
    private val filter:suspend (ServiceComponent)->Boolean
) : FlowCollector<ServiceComponent> {

    override suspend fun emit(value: ServiceComponent) {
        // The custom filter runs once per value; false drops that value, and a thrown exception
        // ends collection. Passing values reach downstream in upstream order.
        if(filter(value))
            downstream.emit(value)
    }

}
