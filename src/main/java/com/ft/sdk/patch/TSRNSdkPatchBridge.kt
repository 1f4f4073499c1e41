/*
 * Exposes two methods to React Native JavaScript, each looking up its components in ComponentPool
 * by canonical class name. One hands an update string to the code-push component. The other runs
 * after the RN entry loads: it sends the current patch version back to JavaScript as an event,
 * then asks TSRNSdkPatchComponent to check install reporting.
 */
package com.ft.sdk.patch

import bjm.fastjson.JSONObject
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.reactnative.RnHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.react.ReactCodePushProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol

/**
 * Description: 桥接脚本调用的层
 */
class TSRNSdkPatchBridge(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript looks this module up by the returned name, so changing it breaks calls from the
     * JS side.
     */
    override fun getName(): String {
        return "GFSDKPatchEmitter";
    }

    /**
     * 调用补丁SDK更新
     */
    @ReactMethod
    fun startLoadFromJS(updateData: String) {

        (ComponentPool.instance.getComponent(ReactCodePushProtocol::class.java.canonicalName ?: "") as? ReactCodePushProtocol)
                ?.update(updateData)
    }

    /**
     * RN 入口加载完成后调用：向RN发送当前补丁版本，并检查安装上报
     */
    @ReactMethod
    fun addPatchListenerrEntryFinshed() {
        Debugger.info("addPatchListenerrEntryFinshed", "TSRNSdkPatchComponent")

        (ComponentPool.instance.getComponent(ReactCodePushProtocol::class.java.canonicalName ?: "") as? ReactCodePushProtocol)
                ?.also { component ->
                    component.getPatchVersionCode()?.also { sdkCurrentLoadPatchVersion ->
                        if (sdkCurrentLoadPatchVersion.isNotEmpty()) {
                            Debugger.info("sdkCurrentLoadPatchVersion = $sdkCurrentLoadPatchVersion", "TSRNSdkPatchComponent")
                            val reactService = ComponentPool.instance.getComponent(ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol
                            val body = JSONObject()
                            body["patchVersion"] = sdkCurrentLoadPatchVersion
                            RnHelper.Companion.emitEvent(reactService?.getReactInstanceManager() as ReactInstanceManager, "kSDKPatchVersionEvent", body.toString())
                        }
                    }
                }
        (ComponentPool.instance.getComponent(TSRNSdkPatchComponent::class.java.canonicalName ?: "") as? TSRNSdkPatchComponent)
                ?.checkReportInstall()
    }
}
