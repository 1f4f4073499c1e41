/*
 * Registers one lazily created system-tools component with the router together with a seven-entry
 * event table, and runs its autowiring separately; both functions lock this file's facade class.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.TSRNSystemToolsComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

val tSRNSystemToolsComponent: TSRNSystemToolsComponent by lazy {
    TSRNSystemToolsComponent()
}

@Synchronized
fun initTSRNSystemToolsComponent() {
    initComponent(tSRNSystemToolsComponent, 0)
    adjustComponent(tSRNSystemToolsComponent, "default", "")
    // Each entry's first and second fields match; entries taking Params name their sixth field
    // params, while doSimulator and doExitApp leave both the type and sixth fields empty.
    initEvent("doSimulator;doSimulator;;0;DEFAULT;;`doLaunchApp;doLaunchApp;com.dratetor.router.utils.Params;0;DEFAULT;params;`doExitApp;doExitApp;;0;DEFAULT;;`doCheckLinkCanOpenApp;doCheckLinkCanOpenApp;com.dratetor.router.utils.Params;0;DEFAULT;params;`doPersistentData;doPersistentData;com.dratetor.router.utils.Params;0;DEFAULT;params;`doGetFtJumpAppParams;doGetFtJumpAppParams;com.dratetor.router.utils.Params;0;DEFAULT;params;`doTcpPingExt;doTcpPingExt;com.dratetor.router.utils.Params;0;DEFAULT;params;", tSRNSystemToolsComponent)
}

@Synchronized
fun initAutowiredTSRNSystemToolsComponent() {
    initAutowired("", tSRNSystemToolsComponent, "")
}
