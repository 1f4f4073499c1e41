/*
 * Lazy filtering flow: collecting it collects the upstream flow and forwards only components for
 * which the suspending predicate returns true.
 */
package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 按条件过滤的Flow
 * @property flow Flow<ServiceComponent> 初始的Flow流
 * @property predicate suspend (ServiceComponent) -> Boolean 过滤条件
 */
internal class CreateRoleFilterFlow1(private val flow: Flow<ServiceComponent>,private val predicate: suspend (ServiceComponent) -> Boolean) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // Each collect re-collects the upstream, so a cold source runs again per collector.
        flow.collect(CreateRoleFilterCollector1(collector, predicate))
    }
}
