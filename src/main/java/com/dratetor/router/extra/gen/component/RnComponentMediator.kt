/*
 * Registers one lazily created RnComponent with the router, gives it an event table with parameter
 * types and names, and lists two fields to autowire by type.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.RnComponent

val rnComponent: RnComponent by lazy { RnComponent() }

@Synchronized
fun initRnComponent() {
    // Passes 15000 as the second argument, where the other mediators shown pass 0.
    initComponent(rnComponent, 15000)
    adjustComponent(rnComponent, "default", "")
    // replaceBundles is the only entry here with UI in the fifth field and a non-empty seventh
    // field, and after_doinit maps to afterInit.
    initEvent("controllEvent;controllEvent;java.lang.String;0;DEFAULT;json;`controllSetValue;controllSetValue;com.dratetor.router.utils.Params;0;DEFAULT;params;`controllGetValueBykey;controllGetValueBykey;java.lang.String;0;DEFAULT;key;`useRGX;useRGX;java.lang.String;0;DEFAULT;value;`useDeveloperSupport;useDeveloperSupport;java.lang.String;0;DEFAULT;value;`setDevelopMainModule;setDevelopMainModule;java.lang.String;0;DEFAULT;value;`replaceBundles;replaceBundles;java.lang.String;0;UI;resendEvents;重新加载所有的bundle`releaseOldReactRootView;releaseOldReactRootView;;0;DEFAULT;;`after_doinit;afterInit;;0;DEFAULT;;", rnComponent)
}

@Synchronized
fun initAutowiredRnComponent() {
    initAutowired("multiBundleProtocol;codePushProtocol", rnComponent, "com.dratetor.multibundle.protocol.MultiBundleProtocol;com.dratetor.router.protocol.function.react.ReactCodePushProtocol")
}
