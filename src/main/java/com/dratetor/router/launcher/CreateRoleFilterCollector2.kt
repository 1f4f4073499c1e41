package com.dratetor.router.launcher

import com.dratetor.router.component.ServiceComponent

import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤Flow
 * @property collector FlowCollector<ServiceComponent> 下个collector
 * @property predicate suspend (ServiceComponent) -> Boolean 判断条件
 */
internal class CreateRoleFilterCollector2(private val collector: FlowCollector<ServiceComponent>,private val predicate: suspend (ServiceComponent) -> Boolean) :
    FlowCollector<ServiceComponent>{
    override suspend fun emit(value: ServiceComponent) {
        // Emission waits for the suspending predicate, so only components it accepts reach the
        // next collector, one at a time.
        if(predicate(value)) collector.emit(value)
    }
}
