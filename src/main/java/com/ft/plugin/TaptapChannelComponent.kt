/*
 * Connects the TapTap SDK to the router's channel contract. init, login, logout and payment each
 * call into TaptapHelper or the TapTap payment API, and each reports its outcome to the
 * EventManage singleton. Login and logout hand TaptapHelper a ChannelPromise, which turns the
 * first resolve or reject into an EventManage call and drops any later settlement. The lifecycle
 * overrides only log, delegate to the superclass or do nothing, and the class also names itself
 * and its package to the React bridge.
 */
package com.ft.plugin

import android.app.Activity

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.dratetor.router.component.ExtendChannelComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.internal.EventManage
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params
import com.taptap.sdk.payment.TapTapPayment

class TaptapChannelComponent : ExtendChannelComponent(),ReactBundleProtocol {

    /**
     * Only logs, and unlike beforeOnCreate and onCreate it does not call the superclass.
     */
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

    /**
     * onStart through onDestroy add nothing beyond the superclass behavior.
     */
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
     * Left empty without a call to super, so back presses get no handling here.
     */
    override fun onBackPressed() {
    }

    /**
     * TapTap is set up with the plugin's clientId / clientToken (sdk.xml sdkParams_taptap); the
     * channel then reports its init to EventManage.
     */
    override fun init(params: Params) {
        // Any exception thrown in this block is caught, so initFinish runs exactly once: with
        // true, or with false and the exception message (empty when the exception has none).
        try {
            TaptapHelper.instance.taptapInit(context, params.getString("clientId"), params.getString("clientToken"))
            EventManage.getInstance().initFinish(Params(), true)
        } catch (e: Exception) {
            EventManage.getInstance().initFinish(Params().apply { set("msg", e.message ?: "") }, false)
        }
    }

    /**
     * The TapTap sign-in and its compliance check settle the promise; either way the result goes to
     * EventManage, which takes a ChannelInfo with no account as a failed login.
     */
    override fun login() {
        // Without an activity the method returns at once, after reporting a ChannelInfo that
        // carries only the message.
        val activity = activity ?: return EventManage.getInstance().login(ChannelInfo().apply { msg = "no activity" })
        // The helper may show a dialog, so the login call is posted to the UI thread.
        activity.runOnUiThread {
            TaptapHelper.instance.taptapLogin(activity, ChannelPromise({ value ->
                val map = (value as? ReadableMap)?.toHashMap() ?: hashMapOf()
                EventManage.getInstance().login(ChannelInfo().apply {
                    passport = map["passport"]?.toString() ?: ""
                    password = map["password"]?.toString() ?: ""
                    rzType = map["rzType"]?.toString() ?: ""
                })
            }, { code, message ->
                EventManage.getInstance().login(ChannelInfo().apply { errorCode = code; msg = message })
            }))
        }
    }

    override fun logout() {
        super.logout()
        // The resolve handler reports the logout, but the reject handler is empty, so a rejection
        // is never reported.
        TaptapHelper.instance.taptapLogout(ChannelPromise({ EventManage.getInstance().logout() }, { _, _ -> }))
    }

    /**
     * The created order is paid through the channel's billing; its answer goes to EventManage.
     */
    override fun zhifu(info: ZhifuInfo) {
        // The callback's boolean sets both the success flag and msg. For example, paid = false
        // reports "unpaid", with the order number and product id still set in objJson.
        TapTapPayment.pay(activity, info.gameOrderNo, info.gameProductId, info.gameCash) { orderNo, paid ->
            EventManage.getInstance().zhifuFinish(PurchaseInfo().apply {
                objJson["orderNo"] = orderNo
                objJson["productId"] = info.gameProductId
                msg = if (paid) "" else "unpaid"
            }, paid)
        }
    }

    /** Passes the first settlement of a TapTap call on; later ones are ignored. */
    private class ChannelPromise(
        private val onResolve: (Any?) -> Unit,
        private val onReject: (String, String) -> Unit
    ) : Promise {
        private var settled = false

        /**
         * also returns the old value before the block sets it. The first call sees false and
         * returns true, and every later call sees true and returns false, so only one handler ever
         * runs.
         */
        @Synchronized
        private fun settle(): Boolean = !settled.also { settled = true }

        override fun resolve(value: Any?) {
            if (settle()) onResolve(value)
        }

        override fun reject(code: String, message: String?) {
            if (settle()) onReject(code, message ?: "")
        }

        /**
         * Goes through the string overload with code "-1", so the once-only guard applies here
         * too.
         */
        override fun reject(throwable: Throwable) = reject("-1", throwable.message)
    }

    override fun moduleName(): String {
        return "TaptapChannelComponent"
    }

    /**
     * No bundle name is given, and getReactPackage builds a new TaptapChannelPackage on each call.
     */
    override fun bundleName(): String? {
        return null
    }

    override fun getReactPackage(): Any {
        return TaptapChannelPackage()
    }
}
