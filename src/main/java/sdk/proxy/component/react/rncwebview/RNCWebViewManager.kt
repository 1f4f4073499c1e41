package sdk.proxy.component.react.rncwebview

import android.webkit.WebView
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext

/**
 * The view manager of react-native-webview, under the library's name; its props are not in this
 * code base.
 */
class RNCWebViewManager : SimpleViewManager<WebView>() {
    override fun getName(): String = "RNCWebView"

    override fun createViewInstance(reactContext: ThemedReactContext): WebView = WebView(reactContext)
}
