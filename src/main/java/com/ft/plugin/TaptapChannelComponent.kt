package com.ft.plugin

import android.app.Activity

import com.dratetor.router.component.ExtendChannelComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params

/**
 * Router module for the TapTap channel. It exposes TaptapChannelPackage to React through
 * getReactPackage.
 */
class TaptapChannelComponent : ExtendChannelComponent(),ReactBundleProtocol {

    override fun initApplication(params: Params) {
        Debugger.info("TaptapChannelComponent initApplication|$params")
    }

    override fun beforeOnCreate(params: Params) {
        super.beforeOnCreate(params)
        Debugger.info("TaptapChannelComponent beforeOnCreate|$params")
    }

    override fun onCreate(activity: Activity, params: Params) {
        super.onCreate(activity, params)
        Debugger.info("TaptapChannelComponent onCreate|$params")
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * No super call here, so back presses do nothing in this component.
     */
    override fun onBackPressed() {
    }

    override fun logout() {
        super.logout()
    }

    override fun moduleName(): String {
        return "TaptapChannelComponent"
    }

    /**
     * Null means this module has no React bundle of its own, only the package below.
     */
    override fun bundleName(): String? {
        return null
    }

    override fun getReactPackage(): Any {
        return TaptapChannelPackage()
    }
}
