/*
 * Routes calls from JavaScript to the component event system and to the game proxy. eventHandle
 * and the onProxyToGame methods first try to parse the payload as a JSON object, and they fall
 * back to the raw string when parsing fails. callUnity always forwards to the game proxy. After
 * setJointDebuggingPlatform it also echoes the message back to JavaScript as a
 * "JointDebuggingPlatform" event.
 */
package sdk.proxy.component.react.module

import bjm.fastjson.JSON

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.reactnative.RnHelper
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.dratetor.router.utils.Params

import sdk.proxy.protocol.GameProxyToolProtocol

class EventModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Only ever set to true, so once enabled it stays on for the lifetime of this module instance.
     */
    private var isJointDebuggingPlatform: Boolean = false

    private var gameProxyToolProtocol: GameProxyToolProtocol? = null


    init {  // 注入依赖
        inject()
    }

    override fun getName(): String = "EventModule"

    @ReactMethod
    fun eventHandle(eventName: String, eventData: String) {
        // Example: "before_login" is forwarded as its raw string, while "login" with {"uid":1}
        // arrives as Params.
        if((eventName.startsWith("before_") || eventName.startsWith("after_"))) {
            //不对数据进行解析，原样转发
            ComponentEventHelper.eventHandler(eventName, eventData)
        }else {
            // Any exception from parsing or from the Map cast, such as a payload that is not a
            // JSON object, sends the original string instead.
            try {
                val params = Params()
                val obj = JSON.parseObject(eventData)
                params.setParams(obj as Map<String, Any>)
                ComponentEventHelper.eventHandler(eventName, params)
            }catch (e: Exception) {
                ComponentEventHelper.eventHandler(eventName, eventData)
            }
        }
    }

    @ReactMethod()
    fun callUnity(msg: String){
        // The proxy call runs first in both modes; the echo below is additional, not a
        // replacement.
        gameProxyToolProtocol?.callUnity(msg)

        //联调平台模式下，通过sdk框架的通道转发消息
        if(isJointDebuggingPlatform){
            // The ReactHelperProtocol is looked up by canonical class name on each call; if it is
            // missing or has no instance manager, nothing is emitted.
            val protocol = ComponentPool.instance.getComponent(ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol
            val instanceManager = protocol?.reactInstanceManager
            if (instanceManager != null) {
                RnHelper.emitEvent(instanceManager as ReactInstanceManager, "JointDebuggingPlatform", msg)
            }
        }

    }

    @ReactMethod()
    fun onProxyToGame(event: String, info: String) {
        try {
            // Sends a parsed JSON object when possible; a parse failure falls back to the raw info
            // string.
            gameProxyToolProtocol?.onProxyToGame(event, JSON.parseObject(info))
        } catch (e: Exception) {
            gameProxyToolProtocol?.onProxyToGame(event, info)
        }
    }

    @ReactMethod()
    fun onProxyToGameSafe(event: String, info: String) {
        try {
            // Same parse-then-fallback pattern as onProxyToGame, routed to the safe variant.
            gameProxyToolProtocol?.onProxyToGameSafe(event, JSON.parseObject(info))
        } catch (e: Exception) {
            gameProxyToolProtocol?.onProxyToGameSafe(event, info)
        }
    }

    @ReactMethod()
    fun setJointDebuggingPlatform() {
        isJointDebuggingPlatform = true
    }

}
