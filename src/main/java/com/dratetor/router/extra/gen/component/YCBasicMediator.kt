package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired

/**
 * YCBasic is not a component: its fields are filled when it calls inject(this).
 */
@Synchronized
fun initAutowiredYCBasic() {
    initAutowired("gameProxyTool;projectTool", "com.GF.framework.YCBasic", "sdk.proxy.protocol.GameProxyToolProtocol;sdk.proxy.protocol.ProjectToolProtocol")
}
