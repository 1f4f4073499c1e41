/*
 * On each collect, wraps the caller's collector in ExitGameExtraFilterCollector, so only Extra
 * components from upstream reach it.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 游戏退出序列，扩展过滤条件
 */
class ExitGameExtraFilterFlow(
    private val upstream: Flow<ServiceComponent>
) : Flow<ServiceComponent> {

    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        upstream.collect(ExitGameExtraFilterCollector(collector))
    }

}
