/*
 * Asks initAutowired to fill EditTextModule's reactHelperProtocol field with the
 * ReactHelperProtocol component.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired

@Synchronized
fun initAutowiredEditTextModule() {
    initAutowired("reactHelperProtocol", "sdk.proxy.component.react.module.EditTextModule", "com.dratetor.router.protocol.function.react.ReactHelperProtocol")
}
