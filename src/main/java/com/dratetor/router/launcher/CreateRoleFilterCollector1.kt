package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤Flow
 * @property collector FlowCollector<ServiceComponent> 下个collector
 * @property predicate suspend (ServiceComponent) -> Boolean 判断条件
 */
internal class CreateRoleFilterCollector1(private val collector: FlowCollector<ServiceComponent>,private val predicate: suspend (ServiceComponent) -> Boolean):FlowCollector<ServiceComponent>{
    override suspend fun emit(value: ServiceComponent) {
        // Components failing the predicate are dropped silently; passing ones go downstream in
        // arrival order, after the predicate returns.
        if(predicate(value)) collector.emit(value)
    }
}
