/*
 * Same wiring for a lazily built YcComponent: initYcComponent runs initComponent, adjustComponent
 * and initEvent, and initAutowiredYcComponent passes it to initAutowired.
 */
package com.dratetor.router.extra.gen.component

import com.GF.framework.component.YcComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

val ycComponent: YcComponent by lazy{
    YcComponent()
}

@Synchronized
fun initYcComponent(){

    // No name argument is given here, unlike the "Shake" passed for the vibrator.
    initComponent(ycComponent, 0)

    adjustComponent(ycComponent, "default", "")

    // An empty string registers no event entries.
    initEvent("", ycComponent)
}

@Synchronized
fun initAutowiredYcComponent(){
    initAutowired("", ycComponent, "")
}
