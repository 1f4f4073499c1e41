/*
 * Creates the ChannelToolComponent on first use and registers it through initComponent, then
 * adjustComponent under "default", then initEvent with no event entries.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent
import sdk.proxy.component.ChannelToolComponent

val channelToolComponent: ChannelToolComponent by lazy { ChannelToolComponent() }

/**
 * Synchronized, so two threads cannot run these steps at the same time.
 */
@Synchronized
fun initChannelToolComponent() {
    initComponent(channelToolComponent, 0)
    adjustComponent(channelToolComponent, "default", "")
    initEvent("", channelToolComponent)
}
