/*
 * Holds one lazily created VibratorComponent and wires it into the router: initVibratorComponent
 * passes it through initComponent, adjustComponent and initEvent in turn, and
 * initAutowiredVibratorComponent hands it to initAutowired.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.VibratorComponent

/**
 * Built on first access, so whichever init function runs first creates the instance.
 */
val vibratorComponent: VibratorComponent by lazy{
    VibratorComponent()
}

/**
 * A synchronized top-level function locks on the file's facade class, so both init functions here
 * exclude each other.
 */
@Synchronized
fun initVibratorComponent(){

    initComponent(vibratorComponent, 0, "Shake")

    adjustComponent(vibratorComponent, "default", "")

    initEvent("doSinglePointShake;doSinglePointShake;com.dratetor.router.utils.Params;0;DEFAULT;params;`doRegularShake;doRegularShake;com.dratetor.router.utils.Params;0;DEFAULT;params;", vibratorComponent)
}

@Synchronized
fun initAutowiredVibratorComponent(){
    initAutowired("", vibratorComponent, "")
}
