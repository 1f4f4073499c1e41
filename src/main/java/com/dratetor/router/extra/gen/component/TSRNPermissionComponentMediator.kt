/*
 * Registers one lazily created permission component with the router and an event table for it;
 * autowiring runs in its own function.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.permission.TSRNPermissionComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

val tSRNPermissionComponent: TSRNPermissionComponent by lazy {
    TSRNPermissionComponent()
}

@Synchronized
fun initTSRNPermissionComponent() {
    initComponent(tSRNPermissionComponent, 0)
    adjustComponent(tSRNPermissionComponent, "default", "")
    // Six entries in three pairs: each do-prefixed key and its event_ twin share the same second
    // field, e.g. doRequestPermissions and event_request_permission both name
    // doRequestPermissions; the type field is Params or empty.
    initEvent("doRequestPermissions;doRequestPermissions;com.dratetor.router.utils.Params;0;DEFAULT;params;`event_request_permission;doRequestPermissions;com.dratetor.router.utils.Params;0;DEFAULT;params;`doHasSelfPermissions;doHasSelfPermissions;com.dratetor.router.utils.Params;0;DEFAULT;params;`event_has_self_permission;doHasSelfPermissions;com.dratetor.router.utils.Params;0;DEFAULT;params;`doOpenPermissionSetting;doOpenPermissionSetting;;0;DEFAULT;;`event_open_permission_setting;doOpenPermissionSetting;;0;DEFAULT;;", tSRNPermissionComponent)
}

@Synchronized
fun initAutowiredTSRNPermissionComponent() {
    initAutowired("", tSRNPermissionComponent, "")
}
