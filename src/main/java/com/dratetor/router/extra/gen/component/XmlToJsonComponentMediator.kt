/*
 * Creates the XmlToJsonComponent on first use and registers it through initComponent,
 * adjustComponent under "default", and initEvent with no event entries.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent
import sdk.proxy.component.XmlToJsonComponent

val xmlToJsonComponent: XmlToJsonComponent by lazy { XmlToJsonComponent() }

/**
 * Synchronized, so two threads cannot run these steps at the same time.
 */
@Synchronized
fun initXmlToJsonComponent() {
    initComponent(xmlToJsonComponent, 0)
    adjustComponent(xmlToJsonComponent, "default", "")
    initEvent("", xmlToJsonComponent)
}
