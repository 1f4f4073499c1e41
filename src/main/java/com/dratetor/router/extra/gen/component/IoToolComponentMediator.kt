/*
 * Creates IoToolComponent lazily and registers it with the router, passing 0 as the second
 * argument and empty strings for the event table and both autowired name lists.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.IoToolComponent

val ioToolComponent: IoToolComponent by lazy { IoToolComponent() }

@Synchronized
fun initIoToolComponent() {
    initComponent(ioToolComponent, 0)
    adjustComponent(ioToolComponent, "default", "")
    initEvent("", ioToolComponent)
}

@Synchronized
fun initAutowiredIoToolComponent() {
    initAutowired("", ioToolComponent, "")
}
