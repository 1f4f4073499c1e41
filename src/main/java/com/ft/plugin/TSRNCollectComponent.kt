/*
 * Registers the collection module with the React host. moduleName identifies it, and
 * getReactPackage supplies its native module.
 */
package com.ft.plugin

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.protocol.function.GdtProtocol
import com.dratetor.router.protocol.function.HwyProtocol
import com.dratetor.router.protocol.function.KuaishouAdProtocol
import com.dratetor.router.protocol.function.ToutiaoProtocol
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

/**
 * Brings the collection JS module (TSRNCollectBridge); the ad protocols are wired in by its Mediator.
 */
class TSRNCollectComponent : ServiceComponent(), ReactBundleProtocol {
    /**
     * Set only by injection; these stay null until it runs.
     */
    private var hwyProtocol: HwyProtocol? = null
    private var gdtProtocol: GdtProtocol? = null
    private var toutiaoProtocol: ToutiaoProtocol? = null
    private var kuaishouProtocol: KuaishouAdProtocol? = null

    override fun moduleName() = "TSRNCollectComponent"

    /**
     * Null because the module brings native code but no JS bundle of its own.
     */
    override fun bundleName(): String? = null

    /**
     * Returns a new package on every call.
     */
    override fun getReactPackage() = TSRNCollectPackage()
}
