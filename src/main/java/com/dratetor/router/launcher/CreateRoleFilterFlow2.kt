/*
 * Same filtering as CreateRoleFilterFlow1 but paired with CreateRoleFilterCollector2: collecting
 * it pulls the upstream and passes along only components the predicate accepts.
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
internal class CreateRoleFilterFlow2(private val flow: Flow<ServiceComponent>,private val predicate: suspend (ServiceComponent) -> Boolean) : Flow<ServiceComponent> {
    override suspend fun collect(collector: FlowCollector<ServiceComponent>) {
        // The predicate is awaited per item before the downstream emit, so a slow predicate delays
        // every later component.
        flow.collect(CreateRoleFilterCollector2(collector, predicate))
    }
}
