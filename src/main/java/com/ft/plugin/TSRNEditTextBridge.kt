/*
 * Connects the keyboard helper to JS text fields. init and initOnlyListenSoftInput attach the
 * helper to the current Activity and register this bridge as its listener. The keyboard callbacks
 * then find the React instance manager through the component pool and emit the event with the
 * focused field's tag. release detaches the helper.
 */
package com.ft.plugin

import android.os.Handler
import android.os.Looper
import android.widget.EditText
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.ft.plugin.bridge.R
import com.jalvivel.foundation.keybroad.EditTextHelper
import com.jalvivel.foundation.keybroad.OnKeyboardListener
import com.dratetor.reactnative.RnHelper
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.react.ReactHelperProtocol

/**
 * Keyboard overlay for JS text fields, as EditTextModule: JS gets onKeyboardShow / onKeyboardHide
 * with the field's rnTagId tag.
 */
class TSRNEditTextBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context), OnKeyboardListener {

    /**
     * React methods are not called on the main thread, so every helper call is posted here.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getName() = "TSRNEditTextBridge"

    @ReactMethod
    fun init() {
        handler.post {
            // Without a current Activity the post does nothing and no listener is registered.
            currentActivity?.let {
                EditTextHelper.init(it)
                EditTextHelper.setOnKeyboardListener(this)
            }
        }
    }

    @ReactMethod
    fun initOnlyListenSoftInput() {
        handler.post {
            currentActivity?.let {
                EditTextHelper.initOnlyListenSoftInput(it)
                EditTextHelper.setOnKeyboardListener(this)
            }
        }
    }

    @ReactMethod
    fun release() {
        // It is posted too, so it runs after any init posted earlier.
        handler.post { EditTextHelper.release() }
    }

    override fun onKeyboardShow(focusEditText: EditText?) = emit("onKeyboardShow", focusEditText)

    override fun onKeyboardHide(focusEditText: EditText?) = emit("onKeyboardHide", focusEditText)

    private fun emit(eventName: String, focusEditText: EditText?) {
        // getComponent returns the wrapped object when the component wraps one, so the cast works
        // on either form.
        val helper = ComponentPool.getInstance()
            .getComponent(ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol
        // Without a helper or a ReactInstanceManager, the event is dropped silently.
        val instanceManager = helper?.reactInstanceManager as? ReactInstanceManager ?: return
        // A null field or a missing tag sends "".
        RnHelper.emitEvent(instanceManager, eventName, focusEditText?.getTag(R.id.rnTagId) ?: "")
    }
}
