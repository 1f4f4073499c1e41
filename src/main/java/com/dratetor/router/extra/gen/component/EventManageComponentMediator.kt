/*
 * Registers EventManageComponent: the lazily created instance gets initComponent(0) and a
 * "default" adjustment carrying a note, and registers no events and no autowired names.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.component.EventManageComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

val eventManageComponent by lazy { EventManageComponent() }
@Synchronized internal fun initEventManageComponent() {
    eventManageComponent.initComponent(0)
    eventManageComponent.adjustComponent("default", "渠道组件事件处理")
    "".initEvent(eventManageComponent)
}
@Synchronized internal fun initAutowiredEventManageComponent() {
    "".initAutowired(eventManageComponent, "")
}
