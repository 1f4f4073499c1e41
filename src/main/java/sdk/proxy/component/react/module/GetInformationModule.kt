/*
 * Lets JavaScript push identifiers and key-value fields into native code. The id setters look up
 * RnGetInformationComponent from ComponentPool by canonical class name on every call and are
 * silently dropped when it is absent. The field methods read and write ProxyPool directly.
 */
package sdk.proxy.component.react.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool

import sdk.proxy.component.RnGetInformationComponent

class GetInformationModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "GetInformationModule"




    @ReactMethod
    fun setDeviceId(deviceId: String) {
        component()?.setDeviceId(deviceId)
    }

    @ReactMethod
    fun setOmCode(omCode: String) {
        component()?.setOmCode(omCode)
    }
    @ReactMethod
    fun setAdCode(adCode: String) {
        component()?.setAdCode(adCode)
    }

    @ReactMethod
    fun putInfo(key: String, value: String){
        // Example: putInfo("uid", "7") stores under "proxy_gl_uid", which getField must then be
        // given in full.
        ProxyPool.instance.putField("proxy_gl_" + key, value)
    }

    @ReactMethod
    fun putField(key: String, value: String){
        ProxyPool.instance.putField(key, value)
    }


    @ReactMethod
    fun getField(key: String, promise: Promise){
        // Passes an empty string to ProxyPool as the default for a missing key.
        promise.resolve(ProxyPool.instance.getField(key, ""))
    }



    /**
     * Returns null when no component is registered under that name or it has another type.
     */
    private fun component(): RnGetInformationComponent? = ComponentPool.instance.getComponent(RnGetInformationComponent::class.java.canonicalName ?: "") as? RnGetInformationComponent



}
