/*
 * Registers the plugin's React Native package with the router as an extend service component, and
 * supplies the native module package through ReactBundleProtocol; onCreate only delegates to the
 * superclass.
 */
package com.ft.plugin.thirdsdk

import android.app.Activity
import android.content.pm.PackageManager
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params

class TSRNThirdSdkComponent : ExtendServiceComponent(), ReactBundleProtocol {
    override fun moduleName(): String {
        return "TSRNThirdSdkComponent"
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun onCreate(activity: Activity, params: Params) {
        super.onCreate(activity, params)
    }

    /**
     * A new package instance is built on every call.
     */
    override fun getReactPackage(): TSRNThirdSdkPackage {
        return TSRNThirdSdkPackage()
    }

    /**
     * Returns null, so no bundle name is given.
     */
    override fun bundleName(): String? {
        return null
    }

}
