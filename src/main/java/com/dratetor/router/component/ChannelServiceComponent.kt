/*
 * Default channel component for subclasses to override per channel. Login, logout and zhifu do
 * nothing, the version check reports an empty download URL, and order creation is always allowed.
 * System services, resources and theme come from application.baseContext. exitGame forwards to the
 * shared basic event listener. IMEI and MAC come from the pooled collection component, and each
 * falls back to an empty string when no component implementing CollectionProtocol is registered.
 */
package com.dratetor.router.component

import android.content.res.Resources
import com.dratetor.router.listener.CheckVersionListener
import com.dratetor.router.model.AccountInfo
import com.dratetor.router.model.ZhifuInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.CollectionProtocol
import com.dratetor.router.protocol.lifecycle.ApplicationProtocol
import com.dratetor.router.protocol.lifecycle.ChannelComponentLifecycleProtocol
import com.dratetor.router.utils.Params

open class ChannelServiceComponent : ServiceComponent(), ChannelComponentLifecycleProtocol,
    ChannelComponentLifecycleProtocol.Extra, ApplicationProtocol {

    /**
     * EventManageComponent sets this flag through Util.channelComponent. It becomes true on a
     * successful login, and false on a failed login, on logout and on logoutWithoutNotifyGame.
     */
    var isLogin: Boolean = false

    var adCode: String = ""
    var official: String = ""
    var accountInfo: AccountInfo = AccountInfo()

    override fun login() {

    }

    override fun login(params: Params) {

    }

    override fun logout() {

    }

    override fun getUpdateDownloadUrl(listener: CheckVersionListener) {
        listener.callback("")
    }


    override fun getSystemService(name: String): Any? {
        return application.baseContext.getSystemService(name)
    }

    override fun getResources(): Resources {
        return application.baseContext.resources
    }

    override fun getTheme(): Resources.Theme {
        return application.baseContext.theme
    }


    override fun omCode(): String {
        return ""
    }

    override fun exitGame() {
        proxyPool().componentBasicEventListener.exitGame()
    }

    override fun zhifu(info: ZhifuInfo) {

    }

    override fun ext(info: ZhifuInfo): String {
        return ""
    }

    override fun getSDKVersion(): String {
        return ""
    }

    override fun getRunningPlatform(): String {
        return "源生"
    }

    override fun landscapeSplash(): Array<String> {
        return arrayOf()
    }

    override fun portraitSplash(): Array<String> {
        return arrayOf()
    }

    override fun requestCreateOrder(): Boolean {
        return true
    }

    override fun getImei(): String {
        return (ComponentPool.getInstance().getComponent(CollectionProtocol::class.java.canonicalName ?: "") as? CollectionProtocol)?.imei ?: ""
    }

    override fun getMac(): String {
        return (ComponentPool.getInstance().getComponent(CollectionProtocol::class.java.canonicalName ?: "") as? CollectionProtocol)?.mac ?: ""
    }
}
