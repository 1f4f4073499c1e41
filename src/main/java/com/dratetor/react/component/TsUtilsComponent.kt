/*
 * Registers TsUtilsPackage as a React package under module name "TsUtilsComponent" and declares no
 * bundle name.
 */
package com.dratetor.react.component

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

class TsUtilsComponent : ServiceComponent(), ReactBundleProtocol {

    override fun moduleName(): String {
        return "TsUtilsComponent"
    }

    override fun bundleName(): String? {
        return null
    }

    override fun getReactPackage(): TsUtilsPackage {
        return TsUtilsPackage()
    }

}
