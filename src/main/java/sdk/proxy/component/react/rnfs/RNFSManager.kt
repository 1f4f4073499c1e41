package sdk.proxy.component.react.rnfs

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * The native side of react-native-fs, registered under the library's name; its JS methods are not in this code base.
 */
class RNFSManager(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "RNFSManager"
}
