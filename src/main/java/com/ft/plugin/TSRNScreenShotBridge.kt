/*
 * Lets JavaScript start and stop the system screenshot observer and save a screen capture to the
 * album. Each method fetches a component from ComponentPool by its canonical class name and casts
 * it with as?. When the pool returns nothing or an object of another type, the call does nothing.
 */
package com.ft.plugin

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.ft.plugin.component.TSGeneralComponent
import com.ft.plugin.screenshot.kt.ScreenShotComponent
import com.dratetor.router.pool.ComponentPool

class TSRNScreenShotBridge(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    val TAG = "ScreenShot"

    override fun getName(): String {
        return "TSRNScreenShotBridge"
    }

    @ReactMethod
    fun startSystemScreenShortObserver(){
        // The observer is started on whichever ScreenShotComponent instance the pool holds; this
        // bridge keeps no state of its own.
        val component = ComponentPool.getInstance().getComponent(ScreenShotComponent::class.java.canonicalName ?: "") as? ScreenShotComponent
        component?.apply {
            doSystemScreenShot()
        }
    }

    @ReactMethod
    fun closeSystemScreenShortObserver(){
        val component = ComponentPool.getInstance().getComponent(ScreenShotComponent::class.java.canonicalName ?: "") as? ScreenShotComponent
        component?.apply {
            closeSystemScreenShot()
        }
    }

    @ReactMethod
    fun saveScreenCaptureToAlbum(imagePath: String, promise: Promise){
        // Saving a capture goes through TSGeneralComponent, not ScreenShotComponent. It receives
        // both the path and the promise, so that component decides how the promise is settled.
        val component = ComponentPool.getInstance().getComponent(TSGeneralComponent::class.java.canonicalName ?: "") as? TSGeneralComponent
        component?.apply {
            doScreenCapture(imagePath, promise)
        }
    }
}
