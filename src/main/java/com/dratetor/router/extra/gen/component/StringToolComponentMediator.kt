/*
 * Lazily creates a single string-tool component and passes that same instance through setup,
 * adjustment and event registration, while autowiring runs in its own function; both functions
 * lock on this file's facade class.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent
import sdk.proxy.component.StringToolComponent

val stringToolComponent: StringToolComponent by lazy {
    StringToolComponent()
}

@Synchronized
fun initStringToolComponent() {
    initComponent(stringToolComponent, 0)
    adjustComponent(stringToolComponent, "default", "")
    initEvent("", stringToolComponent)
}

@Synchronized
fun initAutowiredStringToolComponent() {
    initAutowired("", stringToolComponent, "")
}
