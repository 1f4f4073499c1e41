/*
 * Hosts one React Native module full screen on the ReactInstanceManager held by the registered
 * ReactHelperProtocol component. navToActivitiy packs the module name, initial properties and
 * orientation into the intent, and onCreate reads them back to mount a ReactRootView. The
 * lifecycle callbacks pass resume, pause and destroy on to the manager. The companion keeps the
 * most recently created activity so finishActivity can close it from outside.
 */
package com.dratetor.react.component

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.react.ReactHelperProtocol

/**
 * Shows one JS module (with its initial properties) full screen on the SDK's React instance.
 */
class ReactFullScreenActivity : Activity() {
    private var reactRootView: ReactRootView? = null
    /**
     * Looked up again on each access; it is null when no component is registered under
     * ReactHelperProtocol's canonical name or that component holds no ReactInstanceManager.
     */
    private val reactInstanceManager: ReactInstanceManager?
        get() = (ComponentPool.instance.getComponent(ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol)?.reactInstanceManager as? ReactInstanceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentActivity = this
        // With no extra, SCREEN_ORIENTATION_BEHIND takes the orientation of the activity beneath.
        requestedOrientation = intent.getIntExtra(KEY_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_BEHIND)
        // Without a manager nothing can be mounted, so the activity closes at once.
        val manager = reactInstanceManager ?: return finish()
        reactRootView = ReactRootView(this).apply {
            startReactApplication(manager, intent.getStringExtra(KEY_MODULE_NAME), intent.getBundleExtra(KEY_PROPERTIES))
        }
        setContentView(reactRootView)
    }

    override fun onResume() {
        super.onResume()
        reactInstanceManager?.onHostResume(this)
    }

    override fun onPause() {
        super.onPause()
        reactInstanceManager?.onHostPause(this)
    }

    override fun onDestroy() {
        reactRootView?.unmountReactApplication()
        reactInstanceManager?.onHostDestroy(this)
        // The reference is cleared only while it still points here, so a newer page opened in the
        // meantime stays reachable.
        if (currentActivity === this) {
            currentActivity = null
        }
        super.onDestroy()
    }

    /** Back goes to JS as a hardware back press; JS decides whether to hide the page. */
    override fun onBackPressed() {
        reactInstanceManager?.currentReactContext?.getNativeModule(DeviceEventManagerModule::class.java)?.emitHardwareBackPressed()
    }

    companion object {
        private const val KEY_MODULE_NAME = "moduleName"
        private const val KEY_PROPERTIES = "initialProperties"
        private const val KEY_ORIENTATION = "orientation"
        var currentActivity: ReactFullScreenActivity? = null
            private set

        fun navToActivitiy(activity: Activity, name: String, initialProperties: Bundle, orientation: Int = ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            val intent = Intent(activity, ReactFullScreenActivity::class.java)
            intent.putExtra(KEY_MODULE_NAME, name)
            intent.putExtra(KEY_PROPERTIES, initialProperties)
            intent.putExtra(KEY_ORIENTATION, orientation)
            activity.startActivity(intent)
        }

        fun finishActivity() {
            currentActivity?.finish()
            // The reference is cleared right away, so the later onDestroy finds it already null.
            currentActivity = null
        }
    }
}
