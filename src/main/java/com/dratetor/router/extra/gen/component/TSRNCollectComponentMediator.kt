/*
 * Registers one lazily created collection component with the router and autowires four protocol
 * names into it.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.TSRNCollectComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

val tSRNCollectComponent: TSRNCollectComponent by lazy {
    TSRNCollectComponent()
}

@Synchronized
fun initTSRNCollectComponent() {
    // Passes Int.MAX_VALUE where every other mediator shown passes 0.
    initComponent(tSRNCollectComponent, Int.MAX_VALUE, "collection")
    adjustComponent(tSRNCollectComponent, "default", "")
    initEvent("", tSRNCollectComponent)
}

@Synchronized
fun initAutowiredTSRNCollectComponent() {
    // Both lists are semicolon-separated and paired by position, so the first name goes with the
    // first class name; adding a field means appending to both lists at the same index.
    initAutowired("hwyProtocol;gdtProtocol;toutiaoProtocol;kuaishouProtocol", tSRNCollectComponent, "com.dratetor.router.protocol.function.HwyProtocol;com.dratetor.router.protocol.function.GdtProtocol;com.dratetor.router.protocol.function.ToutiaoProtocol;com.dratetor.router.protocol.function.KuaishouAdProtocol")
}
