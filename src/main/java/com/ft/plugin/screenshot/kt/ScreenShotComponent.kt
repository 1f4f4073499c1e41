package com.ft.plugin.screenshot.kt

import bjm.fastjson.JSONObject
import com.dratetor.router.component.ServiceComponent
import com.ft.plugin.screenshot.kt.core.OnScreenShotListener
import com.ft.plugin.screenshot.kt.core.ScreenShotObserver
import sdk.proxy.protocol.GameProxyToolProtocol
import sdk.proxy.protocol.ProjectToolProtocol

/**
 * Watches for system screenshots while started; each one reaches the game as doSystemScreenShot
 * with its imagePath, a screenshot that fails the checks as a fail with the reason.
 */
class ScreenShotComponent : ServiceComponent() {

    private var gameProxyToolProtocol: GameProxyToolProtocol? = null
    private var projectToolProtocol: ProjectToolProtocol? = null

    private var observer: ScreenShotObserver? = null

    fun doSystemScreenShot() {
        val observer = observer ?: ScreenShotObserver(context, object : OnScreenShotListener {
            override fun onScreenShot(imagePath: String) {
                gameProxyToolProtocol?.run {
                    callUnity(createEventWithSuccess(EVENT, JSONObject().fluentPut("imagePath", imagePath), "").toString())
                }
            }

            override fun onReceiveScreenShotFailure(msg: String) {
                gameProxyToolProtocol?.run { callUnity(createEventWithFail(EVENT, msg).toString()) }
            }
        }).also { observer = it }
        observer.register()
    }

    fun closeSystemScreenShot() {
        observer?.unregister()
    }

    override fun onResume() {
        observer?.onResume()
    }

    override fun onPause() {
        observer?.onPause()
    }

    companion object {
        private const val EVENT = "doSystemScreenShot"
    }
}
