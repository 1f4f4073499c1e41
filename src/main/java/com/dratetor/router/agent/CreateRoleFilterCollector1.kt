/*
 * Passes a service component on to the wrapped collector only when the suspending predicate
 * returns true for it; all other values are dropped.
 */
package com.dratetor.router.agent

import com.dratetor.router.component.ServiceComponent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 创建角色过滤收集器
 */
internal class CreateRoleFilterCollector1(
    /**
     * 代理收集器
     */
    private val collector: FlowCollector<ServiceComponent>,

    /**
     * 判断器
     */
    private val predicate: suspend (ServiceComponent) -> Boolean
) : FlowCollector<ServiceComponent> {
    override suspend fun emit(value: ServiceComponent) {
        // A false result drops the value silently, and because the predicate can suspend, so can
        // this emit.
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
