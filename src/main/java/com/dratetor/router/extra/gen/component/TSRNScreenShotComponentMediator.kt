/*
 * Builds one screenshot component lazily and registers it with the router under an extra setup
 * name, with event registration in the same init call and autowiring in a separate synchronized
 * function.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.TSRNScreenShotComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

val tSRNScreenShotComponent: TSRNScreenShotComponent by lazy {
    TSRNScreenShotComponent()
}

@Synchronized
fun initTSRNScreenShotComponent() {
    initComponent(tSRNScreenShotComponent, 0, "android_screen-shot")
    adjustComponent(tSRNScreenShotComponent, "default", "")
    initEvent("", tSRNScreenShotComponent)
}

@Synchronized
fun initAutowiredTSRNScreenShotComponent() {
    initAutowired("", tSRNScreenShotComponent, "")
}
