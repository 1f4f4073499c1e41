/*
 * Lets JavaScript show and hide React components natively, either by launching
 * ReactFullScreenActivity or as full-screen dialogs over the current activity. For the dialog
 * path, showModule moves to the UI thread, and showModal builds a ReactRootView and stores it in
 * rootViews under the component name. It then mounts the view once the React instance context is
 * available, and initView stores the hosting dialog in dialogs under the same name. Because the
 * two maps share keys, releaseReactRootView can unmount the view and cancel the dialog together.
 * hideModule and hideAllModule also finish the full-screen activity.
 */
package com.dratetor.react.component

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.jalvivel.foundation.keybroad.EditTextHelper
import com.dratetor.react.component.navigation.R
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.luoshihai.xxdialog.XXDialog

class TSRNViewControllerBridge(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Keyed by component name; showModal releases any earlier entry first, so each name maps to at
     * most one live view.
     */
    private val rootViews: MutableMap<String, ReactRootView> = mutableMapOf()
    private val dialogs: MutableMap<String, XXDialog> = mutableMapOf()

    /**
     * Exposed to JavaScript so callers can pass these values as the "orientation" option of
     * showModule or showPortrait.
     */
    override fun getConstants(): Map<String, Any> {
        return mapOf(
            "SCREEN_ORIENTATION_SENSOR_LANDSCAPE" to ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
            "SCREEN_ORIENTATION_SENSOR_PORTRAIT" to ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
            "SCREEN_ORIENTATION_LANDSCAPE" to ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            "SCREEN_ORIENTATION_PORTRAIT" to ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
            "SCREEN_ORIENTATION_BEHIND" to ActivityInfo.SCREEN_ORIENTATION_BEHIND
        )
    }

    override fun getName(): String {
        return "TSRNViewControllerBridge"
    }

    @ReactMethod
    fun showModule(name: String, options: ReadableMap, promise: Promise) {
        Debugger.info("showModule $name", this.name)
        // With no current activity, the ProxyPool context is cast to Activity; the cast throws if
        // that context is not an Activity.
        val activity = this.currentActivity ?: ProxyPool.instance.context as Activity
        val bundle = readableMap2Bundle(options)
        // The activity path is taken only when the key is present and true; the promise resolves
        // as soon as navigation is requested, not when the screen appears.
        if (options.hasKey("isOpenNewActivity") && options.getBoolean("isOpenNewActivity")) {
            if (options.hasKey("orientation")) {
                ReactFullScreenActivity.navToActivitiy(activity, name, bundle, options.getInt("orientation"))
            } else {
                ReactFullScreenActivity.navToActivitiy(activity, name, bundle)
            }
            promise.resolve("")
            return
        }
        // Creating views and dialogs must happen on the main thread.
        activity.runOnUiThread { showModal(activity, name, bundle, promise) }
    }

    @ReactMethod
    fun hideModule(name: String, options: ReadableMap?, promise: Promise) {
        Debugger.info("hideModule $name", this.name)
        val activity = this.currentActivity ?: ProxyPool.instance.context as Activity
        activity.runOnUiThread {
            // The full-screen activity is finished whether the named component was shown there or
            // in a dialog.
            ReactFullScreenActivity.finishActivity()
            hideModal(name)
            promise.resolve("")
        }
    }

    @ReactMethod
    fun hideAllModule(promise: Promise) {
        Debugger.info("hideAllModule", this.name)
        // Unlike hideModule, there is no ProxyPool fallback, so nothing is hidden when no activity
        // is current.
        val activity = this.currentActivity ?: return
        activity.runOnUiThread {
            ReactFullScreenActivity.finishActivity()
            hideModal()
            promise.resolve("")
        }
    }

    @ReactMethod
    fun showPortrait(name: String, options: ReadableMap, promise: Promise) {
        Debugger.info("showPortrait $name", this.name)
        val activity = this.currentActivity ?: ProxyPool.instance.context as Activity
        val bundle = readableMap2Bundle(options)
        if (options.hasKey("orientation")) {
            ReactFullScreenActivity.navToActivitiy(activity, name, bundle, options.getInt("orientation"))
        } else {
            ReactFullScreenActivity.navToActivitiy(activity, name, bundle)
        }
        promise.resolve("")
    }

    @ReactMethod
    fun hidePortrait(name: String, options: ReadableMap?, promise: Promise) {
        Debugger.info("hidePortrait $name", this.name)
        val activity = this.currentActivity ?: return
        activity.runOnUiThread {
            ReactFullScreenActivity.finishActivity()
            promise.resolve("")
        }
    }

    private fun showModal(activity: Activity, name: String, initialProperties: Bundle, promise: Promise) {
        val view = ReactRootView(activity)
        // Releasing before storing cancels a dialog already shown under this name rather than
        // leaving it orphaned.
        releaseReactRootView(name)
        rootViews.put(name, view)
        // If no component is registered under the protocol's canonical name, or it is not a
        // ReactHelperProtocol, nothing is mounted, although the new view remains in rootViews.
        val component = ComponentPool.instance.getComponent(ReactHelperProtocol::class.java.canonicalName ?: "")
        (component as? ReactHelperProtocol)?.apply {
            val instanceManager = reactInstanceManager as ReactInstanceManager
            // There are three paths. With developer support on, or with context creation already
            // started, the view mounts immediately; otherwise a listener is registered and
            // background creation is started, and mounting waits for the context.
            if (!isUseDeveloperSupport) {
                if (!instanceManager.hasStartedCreatingInitialContext()) {
                    // Wait for the React context before mounting the view
                    val reactInstanceEventListener: ReactInstanceManager.ReactInstanceEventListener = object : ReactInstanceManager.ReactInstanceEventListener {
                        override fun onReactContextInitialized(context: ReactContext) {
                            initView(activity, instanceManager, view, name, initialProperties)
                            promise.resolve("")
                            // The listener removes itself, so a later context re-initialisation
                            // does not mount this view again.
                            instanceManager.removeReactInstanceEventListener(this)
                        }
                    }
                    instanceManager.addReactInstanceEventListener(reactInstanceEventListener)
                    instanceManager.createReactContextInBackground()
                } else {
                    initView(activity, instanceManager, view, name, initialProperties)
                    promise.resolve("")
                }
            } else {
                initView(activity, instanceManager, view, name, initialProperties)
                promise.resolve("")
            }
        }
    }

    /**
     * The dialog is shown before the React application starts in the view; both arguments are
     * force-unwrapped and throw if null.
     */
    fun initView(activity: Activity?, instanceManager: ReactInstanceManager, mReactRootView: ReactRootView, name: String?, initialProperties: Bundle) {
        dialogs.put(name!!, showDialog(activity!!, mReactRootView))
        mReactRootView.startReactApplication(instanceManager, name, initialProperties)
    }

    /**
     * Wraps the view in a dialog that is full screen and not cancellable, and registers it with
     * EditTextHelper while it is shown.
     */
    private fun showDialog(activity: Activity, view: View): XXDialog {
        val xxDialog: XXDialog = object : XXDialog(activity, view, R.style.dialog_style) {}
        val window: Window = xxDialog.window
        window.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        window.attributes = getParams(window)
        window.setFlags(LayoutParams.FLAG_HARDWARE_ACCELERATED, LayoutParams.FLAG_HARDWARE_ACCELERATED)
        // Not focusable while showing, cleared again once the dialog is visible
        window.addFlags(LayoutParams.FLAG_NOT_FOCUSABLE)
        // Only key-up events are handled. Back is forwarded to JavaScript as a hardware back press
        // and consumed; other keys go to the current activity's onKeyUp; everything else returns
        // false.
        xxDialog.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    val module = reactContext.getNativeModule(DeviceEventManagerModule::class.java)
                    module?.emitHardwareBackPressed()
                    return@setOnKeyListener true
                }
                currentActivity?.run {
                    return@setOnKeyListener onKeyUp(keyCode, event)
                }
            }
            return@setOnKeyListener false
        }
        // Because touches and the back key cannot cancel the dialog, it is removed only through
        // releaseReactRootView.
        xxDialog.setCancelAble(false).setCanceledOnTouchOutside(false)
        // A dialog for a finishing activity is never shown, but it is still returned and stored in
        // dialogs.
        if (!activity.isFinishing) {
            EditTextHelper.addShowDialog(xxDialog.dialog)
            xxDialog.showDialog()
            // Copying the activity's system UI flags keeps the bar visibility consistent between
            // the activity and the dialog.
            window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility
            window.clearFlags(LayoutParams.FLAG_NOT_FOCUSABLE)
        }
        // This pairs with addShowDialog above, so EditTextHelper forgets the dialog once it is
        // dismissed.
        xxDialog.setDialogDismissListener { di: DialogInterface? -> EditTextHelper.removeDialog(di as Dialog) }
        return xxDialog
    }

    /**
     * Builds match-parent full-screen parameters. On API 28 and above it also allows drawing into
     * short-edge cutouts and sets layout flags directly on the window's decor view.
     */
    private fun getParams(window: Window): LayoutParams {
        val params = LayoutParams()
        params.format = PixelFormat.RGBA_8888
        params.flags = LayoutParams.FLAG_FULLSCREEN or LayoutParams.FLAG_LAYOUT_IN_SCREEN
        params.width = LayoutParams.MATCH_PARENT
        params.height = LayoutParams.MATCH_PARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // API levels 26 and 27 both use the application panel window type; other levels keep the
        // default type.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        }
        // Hides the status and navigation bars in sticky immersive mode.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return params
    }

    /**
     * A null name releases every stored view and dialog.
     */
    private fun hideModal(name: String? = null) {
        if (name != null) {
            releaseReactRootView(name)
        } else {
            // The keys are copied first because releaseReactRootView removes entries from
            // rootViews; iterating the live key set while removing would throw
            // ConcurrentModificationException.
            for (key in rootViews.keys.toMutableList()) {
                releaseReactRootView(key)
            }
        }
    }

    private fun releaseReactRootView(name: String) {
        Debugger.info("releaseReactRootView $name", this.name)
        // The view is unmounted and then detached from its parent. A failure, such as a null
        // parent making the cast throw, is caught and printed, so the dialog below is still
        // cancelled.
        rootViews.remove(name)?.apply {
            try {
                unmountReactApplication()
                val viewGroup: ViewGroup = parent as ViewGroup
                viewGroup.removeView(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The dialog is cancelled even when no root view was stored under this name.
        dialogs.remove(name)?.cancelDialog()
    }

    private fun readableMap2Bundle(readableMap: ReadableMap): Bundle {
        // A null result from Arguments.toBundle becomes an empty Bundle, so callers always receive
        // a non-null value.
        return Arguments.toBundle(readableMap) ?: Bundle()
    }
}
