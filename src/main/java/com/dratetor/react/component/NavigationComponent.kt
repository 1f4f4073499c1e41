package com.dratetor.react.component

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

/**
 * Service component providing NavigationPackage (the page bridge TSRNViewControllerBridge); no
 * bundle is named.
 */
class NavigationComponent : ServiceComponent(), ReactBundleProtocol {

    override fun moduleName(): String {
        return "NavigationComponent"
    }

    override fun bundleName(): String? {
        return null
    }

    override fun getReactPackage(): NavigationPackage {
        return NavigationPackage()
    }
}
