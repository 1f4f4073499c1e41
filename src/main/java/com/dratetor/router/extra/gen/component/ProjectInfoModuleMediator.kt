/*
 * Fills ProjectInfoModule's collectionProtocol and stringToolProtocol fields, with names and types
 * given as matching semicolon-separated lists.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired

@Synchronized
fun initAutowiredProjectInfoModule() {
    initAutowired("collectionProtocol;stringToolProtocol", "sdk.proxy.component.react.module.ProjectInfoModule", "com.dratetor.router.protocol.function.CollectionProtocol;sdk.proxy.protocol.StringToolProtocol")
}
