/*
 * Exposes a LoadingView to React Native as "LoadingDrawableView", animated by a renderer built by
 * LoadingRendererFactory. New views start with renderer id 1, and the loadingRenderer prop swaps
 * in the renderer for another id on the existing view.
 */
package sdk.proxy.component.react.widget

import app.dinus.com.loadingdrawable.LoadingView
import app.dinus.com.loadingdrawable.render.LoadingRendererFactory
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class LoadingDrawableView : SimpleViewManager<LoadingView>() {
    override fun getName(): String = "LoadingDrawableView";

    override fun createViewInstance(reactContext: ThemedReactContext): LoadingView {
     val loadingDrawableView = LoadingView(reactContext)
        loadingDrawableView.setLoadingRenderer(LoadingRendererFactory.createLoadingRenderer(reactContext,1))
        return loadingDrawableView
    }


    @Throws(Exception::class)
    @ReactProp(name = "loadingRenderer")
    fun setLoadingRenderer(loadingView: LoadingView, loadingRendererId: Int) {
        loadingView.setLoadingRenderer(LoadingRendererFactory.createLoadingRenderer(loadingView.context,loadingRendererId))
    }

}
