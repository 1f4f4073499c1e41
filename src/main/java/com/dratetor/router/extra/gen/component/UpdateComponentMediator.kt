/*
 * Creates the UpdateComponent on first use and registers it with the description 强更检查 and no event
 * entries.
 */
package com.dratetor.router.extra.gen.component

import com.GF.framework.component.UpdateComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

val updateComponent: UpdateComponent by lazy { UpdateComponent() }

/**
 * Synchronized, so two threads cannot run these three registration steps at the same time.
 */
@Synchronized
fun initUpdateComponent() {
    initComponent(updateComponent, 0)
    adjustComponent(updateComponent, "default", "强更检查")
    initEvent("", updateComponent)
}
