package sdk.proxy.component.react.module

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * Registered by SdkReactPackageManager/ProxyReactPackageManager under this name; its JS methods
 * are not in this code base.
 */
class SDCardFileModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "SDCardFileModule"
}
