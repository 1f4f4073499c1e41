/*
 * React Native module with one promise method, getProp, which passes the key to SystemPropUtils
 * and resolves whatever string comes back, with no reject path of its own.
 */
package sdk.proxy.component.react.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.utils.SystemPropUtils

/**
 * 系统属性
 */
class SystemPropModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "SystemPropModule"

    /** Resolves the system property's value, "" when it is not set. */
    @ReactMethod
    fun getProp(key: String, promise: Promise) {
        promise.resolve(SystemPropUtils.getProp(key))
    }
}
