/*
 * Builds MicroToolComponent on first use and registers it with the router under the default
 * adjustment, with empty strings for its event table and autowired lists.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.MicroToolComponent

/**
 * GetInformationComponentMediator names the MicroToolComponent class in its own autowired list.
 */
val microToolComponent: MicroToolComponent by lazy { MicroToolComponent() }

@Synchronized
fun initMicroToolComponent() {
    initComponent(microToolComponent, 0)
    adjustComponent(microToolComponent, "default", "")
    initEvent("", microToolComponent)
}

@Synchronized
fun initAutowiredMicroToolComponent() {
    initAutowired("", microToolComponent, "")
}
