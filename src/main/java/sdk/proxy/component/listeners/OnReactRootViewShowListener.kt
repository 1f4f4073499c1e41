package sdk.proxy.component.listeners

import com.facebook.react.ReactRootView

/**
 * Told by RnComponent when a bundle's main root view has been started.
 */
interface OnReactRootViewShowListener {
    fun onReactRootViewShow(view: ReactRootView)
}
