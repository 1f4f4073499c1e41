/*
 * Registers DownloadToolComponent: the lazily created instance gets initComponent(0), a "default"
 * adjustment with no note, no events and an empty autowired setup.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent
import sdk.proxy.component.DownloadToolComponent

val downloadToolComponent by lazy { DownloadToolComponent() }
@Synchronized internal fun initDownloadToolComponent() {
    downloadToolComponent.initComponent(0)
    downloadToolComponent.adjustComponent("default", "")
    "".initEvent(downloadToolComponent)
}
@Synchronized internal fun initAutowiredDownloadToolComponent() {
    "".initAutowired(downloadToolComponent, "")
}
