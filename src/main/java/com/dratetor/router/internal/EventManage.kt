/*
 * Singleton dispatcher for SDK lifecycle events: init result, login and logout, push registration,
 * certification, payment result and exit, plus the payment, role and login requests. Each method
 * looks up the component registered under the EventManageProtocol name in ComponentPool on every
 * call and passes its arguments on unchanged. When no such component exists or it is not of that
 * type, the call silently does nothing. Exceptions from the lookup or the delegate are printed
 * rather than passed back to callers.
 */
package com.dratetor.router.internal

import com.dratetor.router.listener.RequestListener
import com.dratetor.router.model.AuthStatus
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.lifecycle.EventManageProtocol
import com.dratetor.router.utils.Params

class EventManage private constructor() : EventManageProtocol{

    companion object {

        /**
         * lazy with default synchronization builds exactly one EventManage across threads.
         */
        private val instanceHolder = lazy { EventManage() }

        fun getInstance(): EventManage {
            return instanceHolder.value
        }
    }

    override fun initFinish(params: Params,isSuc:Boolean) {
        try {
            // Looked up on each call rather than cached, so a component registered after this
            // singleton exists still receives events; the empty-name fallback only matters if
            // canonicalName is null.
            val component = ComponentPool.getInstance().getComponent(
                EventManageProtocol::class.java.canonicalName ?: "")
            // After this check the component is smart-cast to the protocol; a missing registration
            // drops the event.
            if (component !is EventManageProtocol) return

            component.initFinish(params,isSuc)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same lookup-and-forward pattern as initFinish; the channel info is passed through as given.
     */
    override fun login(info: ChannelInfo) {
        try {
            val component = ComponentPool.getInstance().getComponent(
                EventManageProtocol::class.java.canonicalName ?: "")
            if (component !is EventManageProtocol) return

            component.login(info)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun logout() {
        try {
            val component = ComponentPool.getInstance().getComponent(
                EventManageProtocol::class.java.canonicalName ?: "")
            if (component !is EventManageProtocol) return

            component.logout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun registerPush(token: String) {
        try {
            val component = ComponentPool.getInstance().getComponent(
                EventManageProtocol::class.java.canonicalName ?: "")
            if (component !is EventManageProtocol) return

            component.registerPush(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun certAuth(status: AuthStatus) {
        try {
            val component = ComponentPool.getInstance().getComponent(
                EventManageProtocol::class.java.canonicalName ?: "")
            if (component !is EventManageProtocol) return

            component.certAuth(status)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The isSuc flag is forwarded untouched; this class does not act on success or failure itself.
     */
    override fun zhifuFinish(info: PurchaseInfo,isSuc:Boolean) {
        try {
            val component = ComponentPool.getInstance().getComponent(
                EventManageProtocol::class.java.canonicalName ?: "")
            if (component !is EventManageProtocol) return

            component.zhifuFinish(info,isSuc)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun exitGame() {
        try {
            val component = ComponentPool.getInstance().getComponent(
                EventManageProtocol::class.java.canonicalName ?: "")
            if (component !is EventManageProtocol) return

            component.exitGame()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The listener is handed to the delegate; if no component is registered, it is never called,
     * so a caller waiting on it gets no response.
     */
    override fun zhifuRequest(
        params: Map<String, String>,
        listener: RequestListener
    ) {
        try {
            val component = ComponentPool.getInstance().getComponent(
                EventManageProtocol::class.java.canonicalName ?: "")
            if (component !is EventManageProtocol) return

            component.zhifuRequest(params,listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * As with zhifuRequest, an absent component means the listener for this uid request is never
     * invoked.
     */
    override fun roleInfoRequest(uid:String, listener: RequestListener) {
        try {
            val component = ComponentPool.getInstance().getComponent(
                EventManageProtocol::class.java.canonicalName ?: "")
            if (component !is EventManageProtocol) return

            component.roleInfoRequest(uid,listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun loginRequest(
        params: Map<String, String>,
        listener: RequestListener
    ) {
        try {
            val component = ComponentPool.getInstance().getComponent(
                EventManageProtocol::class.java.canonicalName ?: "")
            if (component !is EventManageProtocol) return

            component.loginRequest(params,listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Kept as a separate call from logout so the delegate can tell the two apart; this class
     * forwards both the same way.
     */
    override fun logoutWithoutNotifyGame() {
        try {
            val component = ComponentPool.getInstance().getComponent(
                EventManageProtocol::class.java.canonicalName ?: "")
            if (component !is EventManageProtocol) return

            component.logoutWithoutNotifyGame()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
