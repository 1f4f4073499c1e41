/*
 * Registers a lazily created MediaToolComponent with the router; both functions are @Synchronized
 * on this file's facade class and pass empty event and autowired strings.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.MediaToolComponent

val mediaToolComponent: MediaToolComponent by lazy { MediaToolComponent() }

@Synchronized
fun initMediaToolComponent() {
    initComponent(mediaToolComponent, 0)
    adjustComponent(mediaToolComponent, "default", "")
    initEvent("", mediaToolComponent)
}

@Synchronized
fun initAutowiredMediaToolComponent() {
    initAutowired("", mediaToolComponent, "")
}
