/*
 * Registers DiskToolComponent on a lazily created instance with initComponent(0), a "default"
 * adjustment, an empty event list and an empty autowired list.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent
import sdk.proxy.component.DiskToolComponent

val diskToolComponent by lazy { DiskToolComponent() }
@Synchronized internal fun initDiskToolComponent() {
    diskToolComponent.initComponent(0)
    diskToolComponent.adjustComponent("default", "")
    "".initEvent(diskToolComponent)
}
@Synchronized internal fun initAutowiredDiskToolComponent() {
    "".initAutowired(diskToolComponent, "")
}
