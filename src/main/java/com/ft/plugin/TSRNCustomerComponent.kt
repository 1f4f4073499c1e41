/*
 * Registers the customer-service React package as the service component named
 * "SmartServiceComponent", with a null bundle name.
 */
package com.ft.plugin

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

class TSRNCustomerComponent : ServiceComponent(), ReactBundleProtocol {

    override fun moduleName(): String {
        return "SmartServiceComponent"
    }

    /**
     * Each call returns a new package instance.
     */
    override fun getReactPackage(): TSRNCustomerPackage = TSRNCustomerPackage()

    override fun bundleName(): String?{
        return null
    }
}
