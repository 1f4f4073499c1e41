/*
 * Exposes a plain ImageView as "NativeImageView"; the imageResource prop resolves a drawable id
 * from its name through ToolHelper.reflectTool() and sets it, leaving the image unchanged when
 * either the tool or the id lookup yields null.
 */
package sdk.proxy.component.react.widget

import android.widget.ImageView
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.dratetor.router.helper.ToolHelper

class NativeImageView : SimpleViewManager<ImageView>() {
    override fun createViewInstance(context: ThemedReactContext): ImageView = ImageView(context)

    override fun getName(): String = "NativeImageView"

    @ReactProp(name = "imageResource")
    fun setImageResource(imageView: ImageView, imageName: String) {
        ToolHelper.reflectTool()?.getDrawableId(imageName)?.let {imageView.setImageResource(it)  }
    }
}
