/*
 * Registers BridgeComponent with no events and no autowired names. Unlike the other mediators
 * shown, it passes a second argument, "bridge", to initComponent.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.BridgeComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

val bridgeComponent by lazy { BridgeComponent() }
@Synchronized internal fun initBridgeComponent() {
    bridgeComponent.initComponent(0, "bridge")
    bridgeComponent.adjustComponent("default", "")
    "".initEvent(bridgeComponent)
}
@Synchronized internal fun initAutowiredBridgeComponent() {
    "".initAutowired(bridgeComponent, "")
}
