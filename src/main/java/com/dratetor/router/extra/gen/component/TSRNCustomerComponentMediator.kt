/*
 * Registers one lazily created customer component with the router, passing an extra name to setup,
 * and autowires it in a separate function; each function holds this file's facade-class lock while
 * it runs.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.TSRNCustomerComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

val tSRNCustomerComponent: TSRNCustomerComponent by lazy {
    TSRNCustomerComponent()
}

@Synchronized
fun initTSRNCustomerComponent() {
    initComponent(tSRNCustomerComponent, 0, "android_hwysservice")
    adjustComponent(tSRNCustomerComponent, "default", "")
    initEvent("", tSRNCustomerComponent)
}

@Synchronized
fun initAutowiredTSRNCustomerComponent() {
    initAutowired("", tSRNCustomerComponent, "")
}
