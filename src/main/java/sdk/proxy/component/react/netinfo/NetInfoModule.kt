package sdk.proxy.component.react.netinfo

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * The native side of @react-native-community/netinfo, registered under the library's name; its JS methods are not in this code base.
 */
class NetInfoModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "RNCNetInfo"
}
