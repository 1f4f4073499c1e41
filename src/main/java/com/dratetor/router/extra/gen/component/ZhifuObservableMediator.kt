/*
 * Calls initAutowired for ZhifuObservable with two semicolon lists that pair by position: appTool
 * with AppToolProtocol, collectionProtocol with CollectionProtocol, stringTool with
 * StringToolProtocol.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired

@Synchronized
fun initAutowiredZhifuObservable() {
    initAutowired("appTool;collectionProtocol;stringTool", "com.GF.framework.observable.ZhifuObservable", "sdk.proxy.protocol.AppToolProtocol;com.dratetor.router.protocol.function.CollectionProtocol;sdk.proxy.protocol.StringToolProtocol")
}
