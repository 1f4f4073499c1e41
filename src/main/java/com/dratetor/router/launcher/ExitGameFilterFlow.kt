package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 游戏退出序列，自定义过滤条件
 */
class ExitGameFilterFlow(
    private val upstream: Flow<ServiceComponent>,
    private val filter:suspend (ServiceComponent)->Boolean
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // The downstream collector is wrapped on every collect, so the custom filter applies to
        // each upstream value.
        // 使用 ExitGameFilterCollector 进行过滤
        upstream.collect(ExitGameFilterCollector(collector, filter))
    }

}
