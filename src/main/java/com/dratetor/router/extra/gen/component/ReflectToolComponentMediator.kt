/*
 * Creates ReflectToolComponent lazily and registers it with the router, with empty event and
 * autowired strings. Both functions lock on this file's facade class, so calls from several
 * threads run one at a time.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.ReflectToolComponent

val reflectToolComponent: ReflectToolComponent by lazy { ReflectToolComponent() }

@Synchronized
fun initReflectToolComponent() {
    initComponent(reflectToolComponent, 0)
    adjustComponent(reflectToolComponent, "default", "")
    initEvent("", reflectToolComponent)
}

@Synchronized
fun initAutowiredReflectToolComponent() {
    initAutowired("", reflectToolComponent, "")
}
