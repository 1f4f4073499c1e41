/*
 * Registers one lazily created general-handling component with the router: init passes it to
 * setup, to adjustment with a description, and to an eight-entry event table, and the autowired
 * function injects one protocol into it.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.component.UniversalComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

// 通用处理
val universalComponent: UniversalComponent by lazy {
    UniversalComponent()
}

@Synchronized
fun initUniversalComponent() {
    initComponent(universalComponent, 0)
    adjustComponent(universalComponent, "default", "通用处理")
    // Here the seventh field carries a description; the first and second fields can differ, e.g.
    // doOpenAppInStore names openAppStore, while setLanguage and event_setLanguage share one
    // second field.
    initEvent("doCheckRequisitePermissions;checkRequisitePermissions;;0;DEFAULT;;检查必要权限，http://203.0.113.10:8090/pages/viewpage.action?pageId=20221793`doCheckPermissions;doCheckPermissions;com.dratetor.router.utils.Params;0;DEFAULT;params;检查权限，http://203.0.113.10:8090/pages/viewpage.action?pageId=20221793`HasRequisiteSelfPermissions;gameHasRequisiteSelfPermissions;;0;DEFAULT;;当前必要权限是否都已获取，http://203.0.113.10:8090/pages/viewpage.action?pageId=20221793`HasSelfPermissions;gameHasSelfPermissions;java.lang.String;0;DEFAULT;permissions;检查当前是否有权限，http://203.0.113.10:8090/pages/viewpage.action?pageId=20221793`setLanguage;setLanguage;com.dratetor.router.utils.Params;0;DEFAULT;params;设置语言`event_setLanguage;setLanguage;com.dratetor.router.utils.Params;0;DEFAULT;params;设置语言`gameArea;gameArea;java.lang.String;0;DEFAULT;value;设置地区`doOpenAppInStore;openAppStore;java.lang.String;0;DEFAULT;packageName;跳转至应用商店", universalComponent)
}

@Synchronized
fun initAutowiredUniversalComponent() {
    // One name paired with one class name, the same positional layout as the collection mediator's
    // four pairs.
    initAutowired("collectionProtocol", universalComponent, "com.dratetor.router.protocol.function.CollectionProtocol")
}
