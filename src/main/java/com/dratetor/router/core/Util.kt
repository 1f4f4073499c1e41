/*
 * Shared router helpers: key names for game info, a plugin title list read from the project info,
 * error toasts and error reports sent through an NktProtocol component, and access to the channel
 * component. init must run before getTitle, because getTitle reads the list that init fills.
 */
package com.dratetor.router.core

import android.app.Activity
import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.NktProtocol
import sdk.proxy.protocol.AppToolProtocol

class Util private constructor() {
    companion object {

        const val PROXY_INFO = "sdk.proxy.gameinfo."
        const val PROXY_ROLE_ID = "roleId"
        const val PROXY_SERVER_NAME = "serverName"
        const val PROXY_SERVER_ID = "serverId"
        const val PROXY_AREA = "area"
        const val PROXY_LAST_ENTER_GAME_TIME = "lastEnterTime"

        /**
         * Filled only by init; reading it earlier throws UninitializedPropertyAccessException.
         */
        private lateinit var sourceTitles: List<String>
        var isInitProjectInfo = true

        @Synchronized
        fun init() {
            val info = ProxyPool.instance.projectInfo
            // enterType 1 selects ycPlugins and any other value selects plugins; the chosen string
            // is split on commas, so "a,b" gives ["a","b"].
            sourceTitles = if (info.enterType == 1) info.ycPlugins.split(",") else info.plugins.split(",")
        }

        @Synchronized
        fun getTitle(titles: List<String>): String {
            // Checks titles in their own order and returns the first one present in the list. With
            // list ["a","b"], the titles ["c","b","a"] give "b"; with no match the result is "".
            titles.forEach {
                if (sourceTitles.contains(it)) return it
            }
            return ""
        }

        var isResolveSdkXml = true

        /**
         * Shows the toast only if an NktProtocol component is registered and the proxy context is
         * an Activity; the toast is posted to that Activity's UI thread.
         */
        fun toastError() {
            (ComponentPool.instance.getComponent(NktProtocol::class.java.canonicalName?:"") as? NktProtocol)?.run {
                (ProxyPool.instance.context as? Activity)?.apply {
                    runOnUiThread { ToolHelper.appTool().let { it?.toastError() } }
                }
            }
        }

        fun sendErrorMessageWithNkt(e: Throwable){
            try {
                e.printStackTrace()
                (ComponentPool.instance.getComponent(NktProtocol::class.java.canonicalName?:"") as? NktProtocol)?.run {
                    // The stack trace text comes from the AppToolProtocol component; if there is
                    // none, an empty string is sent.
                    sendErrorMessage((ComponentPool.instance.getComponent(AppToolProtocol::class.java.canonicalName?:"") as? AppToolProtocol)?.getStackTrace(e)?:"")
                }?:return
            }catch (any:Throwable){
                // Failures while reporting are logged through Debugger rather than thrown to the
                // caller.
                Debugger.exception(any)
            }
        }

        /**
         * Read from ComponentPool on every access, not cached; JvmName gives Java callers
         * channelComponent() as the getter's name.
         */
        @get:JvmName("channelComponent") val channelComponent: ChannelServiceComponent? get() = ComponentPool.instance.getChannelComponent()
        fun getChannelComponent() = channelComponent
    }
}
