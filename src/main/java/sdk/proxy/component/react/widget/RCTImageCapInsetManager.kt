package sdk.proxy.component.react.widget

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

/**
 * The native side of react-native-image-capinsets: an image whose background is the drawable the
 * source names.
 */
class RCTImageCapInsetManager : SimpleViewManager<RCTImageCapInsetView>() {
    override fun getName(): String = "RCTImageCapInset"

    override fun createViewInstance(reactContext: ThemedReactContext): RCTImageCapInsetView = RCTImageCapInsetView(reactContext)

    /** source: the resolved asset source, {uri}. */
    @ReactProp(name = "source")
    fun setSource(view: RCTImageCapInsetView, source: ReadableMap) {
        view.setSource(source.getString("uri"))
    }
}
