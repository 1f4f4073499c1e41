/*
 * Wraps an upstream component flow so that collectors receive only the components that the
 * predicate accepts, using the first create-role filter collector.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 创建角色过滤流
 */
internal class CreateRoleFilterFlow1(
    /**
     * 代理流
     */
    private val flow: Flow<ServiceComponent>,

    /**
     * 判断器
     */
    private val predicate: suspend (ServiceComponent) -> Boolean
) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each call to collect builds a new filter collector around the caller's collector and
        // collects the upstream flow again from its start.
        flow.collect(CreateRoleFilterCollector1(collector, predicate))
    }
}
