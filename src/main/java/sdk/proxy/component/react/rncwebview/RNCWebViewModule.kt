package sdk.proxy.component.react.rncwebview

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * The native module of react-native-webview, registered under the library's name; its JS methods are not in this code base.
 */
class RNCWebViewModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "RNCWebView"
}
