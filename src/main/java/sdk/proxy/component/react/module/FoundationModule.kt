/*
 * React Native module whose two JS methods drive a full-screen page through the
 * FoundationComponent that inject supplies. navToActivity stores the module name on the component,
 * then starts the page. finishActivity asks the component to release it. If inject leaves the
 * field null, both component calls do nothing.
 */
package sdk.proxy.component.react.module

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.process.inject
import sdk.proxy.component.FoundationComponent
import sdk.proxy.component.activity.ReactFoundationActivity

/**
 * Opens a JS module full screen in ReactFoundationActivity and closes it again.
 */
class FoundationModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private var foundationComponent: FoundationComponent? = null

    init {
        inject(this)
    }

    override fun getName(): String = "FoundationModule"

    /** orientation: an ActivityInfo.SCREEN_ORIENTATION_* value. */
    @ReactMethod
    fun navToActivity(moduleName: String, orientation: Int) {
        // With no foreground activity the call returns before the module name is stored.
        val activity = currentActivity ?: return
        foundationComponent?.moduleName = moduleName
        ReactFoundationActivity.navToActivitiy(activity, orientation)
    }

    @ReactMethod
    fun finishActivity() {
        foundationComponent?.releasePreModal()
    }
}
