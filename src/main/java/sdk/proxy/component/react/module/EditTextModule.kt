/*
 * Bridges soft keyboard handling to React Native. init or initOnlyListenSoftInput set up
 * EditTextHelper on the current activity and register this module as its keyboard listener. The
 * helper then calls onKeyboardShow and onKeyboardHide, which emit events to JavaScript carrying
 * the focused EditText's rnTagId tag. release tears the helper down. getModalPadding separately
 * reports, in dp, the padding of the first dialog the helper tracks. Setup and release are posted
 * to the main looper, so they run on the UI thread rather than on the thread that calls
 * @ReactMethod methods.
 */
package sdk.proxy.component.react.module

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.keybroad.EditTextHelper
import com.jalvivel.foundation.keybroad.OnKeyboardListener
import com.obbedex.ft_logger.LogProxy
import com.dratetor.reactnative.RnHelper
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.react.ReactHelperProtocol

import sdk.proxy.component.activity.ReactFoundationActivity
import sdk.proxy.component.haowanyou.foundation.R

class EditTextModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext),
        OnKeyboardListener {

    /**
     * Handler posts run in FIFO order, so a release called after init runs after the posted init.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private var reactHelperProtocol: ReactHelperProtocol? = null

    init {
        inject()
    }

    override fun getName(): String = "EditTextModule"

    @ReactMethod
    fun init() {
        handler.post {
            // With no current activity the post does nothing, and JavaScript gets no error.
            val activity = currentActivity
            activity?.let {
                EditTextHelper.init(it)
                EditTextHelper.setOnKeyboardListener(this@EditTextModule)
            }

        }
    }

    @ReactMethod
    fun initOnlyListenSoftInput() {
        handler.post {
            currentActivity?.let {
                EditTextHelper.initOnlyListenSoftInput(it)
                EditTextHelper.setOnKeyboardListener(this@EditTextModule)
            }
        }
    }

    @ReactMethod
    fun release(){
        handler.post {
            EditTextHelper.release()
        }
    }

    @ReactMethod
    fun getModalPadding(promise: Promise) {
        // Every early exit and every caught exception resolves with this map, so JavaScript always
        // receives a map, possibly empty.
        val result = Arguments.createMap()
        try {
            val showDialogs = EditTextHelper.getShowDialogs()
            if(showDialogs.isNullOrEmpty()) {
                LogProxy.d(EditTextHelper.TAG, "showDialogs is null")
                promise?.resolve(result)
                return
            }

            // Only the first tracked dialog is measured.
            val dialog = showDialogs!![0]

            if (dialog != null && dialog.isShowing) {
                //ReactFoundationActivity 当前实例为空时才读取弹窗内容的内边距
                if (ReactFoundationActivity.currentActivity == null) {
                    // A missing window, content view or child throws before any put, so the caught
                    // exception leaves the result empty.
                    val dialogWindow = dialog.window!!
                    val decorView = dialogWindow.decorView
                    val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)!!
                    val view = contentView.getChildAt(0)

                    // Converts pixels to dp: a paddingLeft of 48 px at density 3.0 is reported as
                    // 16.0.
                    val density = reactApplicationContext.resources.displayMetrics.density
                    result.putDouble("paddingLeft", view.paddingLeft / density.toDouble())
                    result.putDouble("paddingRight", view.paddingRight / density.toDouble())
                    result.putDouble("paddingTop", view.paddingTop / density.toDouble())
                    result.putDouble("paddingBottom", view.paddingBottom / density.toDouble())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        promise?.resolve(result)
    }

    override fun onKeyboardShow(focusEditText: EditText?) {
        val instanceManager = reactHelperProtocol?.reactInstanceManager
        // The type check skips both a null and a non-ReactInstanceManager value, and it
        // smart-casts instanceManager for emitEvent.
        if(instanceManager !is ReactInstanceManager) {
            return
        }
        reactHelperProtocol?.run {

            // The payload is the EditText's rnTagId tag, or an empty string when there is no
            // focused EditText or it has no tag.
            RnHelper.emitEvent(instanceManager
                    , "onKeyboardShow", focusEditText?.getTag(R.id.rnTagId) ?: "")
        }
    }


    /**
     * Mirrors onKeyboardShow, with the "onKeyboardHide" event name.
     */
    override fun onKeyboardHide(focusEditText: EditText?) {
        val instanceManager = reactHelperProtocol?.reactInstanceManager
        if(instanceManager !is ReactInstanceManager) {
            return
        }
        reactHelperProtocol?.run {
            RnHelper.emitEvent(instanceManager
                    , "onKeyboardHide", focusEditText?.getTag(R.id.rnTagId) ?: "")
        }
    }

}
