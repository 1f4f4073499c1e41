/*
 * Registers the screenshot bridge with the React bundle mechanism. It names the module
 * TSRNScreenShotComponent, returns a new TSRNScreenShotPackage on each getReactPackage call, and
 * reports no bundle name.
 */
package com.ft.plugin

import com.dratetor.router.component.OverseasAdServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

class TSRNScreenShotComponent : OverseasAdServiceComponent(), ReactBundleProtocol {

    override fun moduleName(): String {
        return "TSRNScreenShotComponent"
    }

    override fun getReactPackage(): TSRNScreenShotPackage {
        return TSRNScreenShotPackage()
    }

    override fun bundleName(): String? {
        return null
    }

    companion object {
        const val TAG = "TSRNScreenShotComponent"
    }

}
