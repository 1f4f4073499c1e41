package sdk.proxy.component.react.widget

import android.widget.EditText
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext

/**
 * Registered by SdkReactPackageManager beside CustomRnEditTextVisPwd; its props are not in this
 * code base.
 */
class CustomRnClearEditText : SimpleViewManager<EditText>() {
    override fun getName(): String = CustomRnClearEditText::class.java.simpleName

    override fun createViewInstance(reactContext: ThemedReactContext): EditText = EditText(reactContext)
}
