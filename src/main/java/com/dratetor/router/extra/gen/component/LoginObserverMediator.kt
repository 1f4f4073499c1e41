/*
 * Asks initAutowired to fill LoginObserver's gameProxyTool field with the GameProxyToolProtocol
 * type.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired

@Synchronized
fun initAutowiredLoginObserver() {
    initAutowired("gameProxyTool", "com.GF.framework.observer.LoginObserver", "sdk.proxy.protocol.GameProxyToolProtocol")
}
