/*
 * Hosts a React Native root view in a plain Activity and keeps one static reference to the live
 * instance. onCreate sets the window cutout mode and orientation, then mounts the React module
 * either at once or after the React context finishes initializing in the background. Lifecycle
 * events, back presses, activity results and permission results are forwarded to the React
 * instance manager or to Proxyer. Other code closes the screen through finishActivity, which
 * dismisses dialogs and releases the keyboard helper before finishing.
 */
package sdk.proxy.component.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.jalvivel.foundation.keybroad.EditTextHelper
import com.dratetor.multibundle.protocol.MultiBundleProtocol
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.react.ReactCodePushProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import sdk.proxy.component.FoundationComponent

class ReactFoundationActivity : Activity() {
    private lateinit var mReactRootView: ReactRootView
    private var reactHelperProtocol: ReactHelperProtocol? = null
    private var codePushProtocol: ReactCodePushProtocol? = null
    private var multiBundleProtocol: MultiBundleProtocol? = null
    private var foundationComponent: FoundationComponent? = null
    /**
     * Casts with as, so reading this needs reactHelperProtocol to be non-null; none of the
     * protocol fields is assigned in this class itself.
     */
    private val reactNativeHost: ReactNativeHost get() = reactHelperProtocol?.reactNativeHost as ReactNativeHost
    private val reactInstanceManager: ReactInstanceManager
        get() {
            return reactNativeHost.reactInstanceManager
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw into the cutout on short edges, only on P and newer and only when the
        // device reports a built-in cutout.
        if (hasDisplayCutout() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        currentActivity = this


        // Falls back to SCREEN_ORIENTATION_BEHIND, matching the activity beneath, when the extra
        // is absent.
        this.requestedOrientation = intent.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_BEHIND)
        inject(this)
        mReactRootView = ReactRootView(this)


        val manager = reactInstanceManager
        Debugger.info("onCreate", TAG)
        if (!reactNativeHost.useDeveloperSupport) {
            // In release mode the context may not exist yet: the listener mounts the view once it
            // is ready and removes itself, so it fires only once. If creation has already started,
            // mounting proceeds right away.
            if (!manager.hasStartedCreatingInitialContext()) {
                manager.addReactInstanceEventListener(object : ReactInstanceManager.ReactInstanceEventListener {
                    override fun onReactContextInitialized(context: ReactContext) {
                        Debugger.info("onReactContextInitialized", TAG)
                        initView()
                        manager.removeReactInstanceEventListener(this)
                    }
                })
                reactNativeHost.reactInstanceManager.createReactContextInBackground()
                Debugger.info("createReactContextInBackground", TAG)
            } else {
                initView()
            }
        } else {
            initView()
        }
    }

    private fun initView() {
        Debugger.info("initView ${foundationComponent?.moduleName}", TAG)
        // Nothing is mounted or shown when moduleName is null; the initial props are null.
        foundationComponent?.moduleName?.apply {
            mReactRootView.startReactApplication(
                reactInstanceManager,
                this,
                null
            )
            setContentView(mReactRootView)
            Debugger.info("setContentView", TAG)
        }
    }

    override fun onPause() {
        super.onPause()
        reactInstanceManager?.onHostPause(this)
    }

    override fun onResume() {
        super.onResume()
        reactInstanceManager?.onHostResume(this)
    }


    override fun onDestroy() {
        reactInstanceManager?.onHostDestroy(this)
        mReactRootView.unmountReactApplication()
        (mReactRootView.parent as? ViewGroup)?.removeView(mReactRootView)
        // Cleared only when it still points here, so a newer instance created before this one is
        // destroyed keeps its reference.
        if (currentActivity === this) {
            currentActivity = null
        }
        super.onDestroy()
    }

    /**
     * super is not called, so back does not finish the activity. Instead JS receives an
     * onBackPressed event with an empty payload, and nothing happens if no React context exists
     * yet.
     */
    override fun onBackPressed() {
        reactInstanceManager?.let {
            it.currentReactContext?.run {
                this.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    ?.emit("onBackPressed", "")
            }
        }
    }

    private fun dismissDialogs() {
        EditTextHelper.getShowDialogs()?.apply {
            this.forEach {
                it?.cancel()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result Intent is replaced by an empty one before forwarding.
        Proxyer.getInstance().onActivityResult(requestCode, resultCode, data ?: Intent())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Proxyer.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        private const val TAG = "ReactFoundationActivity"
        var currentActivity: ReactFoundationActivity? = null
            private set

        fun navToActivitiy(activity: Activity, requestedOrientation: Int) {
            val intent = Intent(activity, ReactFoundationActivity::class.java)
            intent.putExtra("orientation", requestedOrientation)
            activity.startActivity(intent)
        }

        fun finishActivity() {
            // releaseReactRootView finishes the activity; the static reference is cleared
            // immediately rather than waiting for onDestroy.
            currentActivity?.releaseReactRootView()
            currentActivity = null
        }
    }

    fun releaseReactRootView() {
        dismissDialogs()
        // EditTextHelper.release runs on the UI thread, while the dialogs are cancelled on the
        // calling thread.
        runOnUiThread {
            EditTextHelper.release()
        }
        finish()

    }

    private fun hasDisplayCutout(): Boolean {
        try {
            // Looks up the framework string resource by name. A zero id or an empty string means
            // no cutout, and any exception also yields false.
            val fmResId: Int = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android")
            val cutoutConfig = if (fmResId > 0) resources.getString(fmResId) else null
            return !(cutoutConfig == null || TextUtils.isEmpty(cutoutConfig))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
