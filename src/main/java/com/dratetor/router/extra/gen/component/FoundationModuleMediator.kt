/*
 * Asks initAutowired to fill FoundationModule's foundationComponent field with the
 * FoundationComponent type.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired

@Synchronized
fun initAutowiredFoundationModule() {
    initAutowired("foundationComponent", "sdk.proxy.component.react.module.FoundationModule", "sdk.proxy.component.FoundationComponent")
}
