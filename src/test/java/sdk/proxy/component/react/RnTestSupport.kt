package sdk.proxy.component.react

import android.app.Activity
import android.os.Looper
import com.GF.framework.SDKProxyManager
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.PromiseImpl
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The SDK installed as the game starts it (every Mediator registered) and a React instance with the proxy's two packages; JS is played by callJsMethod. */
object RnTestSupport {
    private var mgr: ReactInstanceManager? = null

    fun start(): ReactInstanceManager {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        mgr?.let { it.onHostResume(activity); return it }
        SDKProxyManager.attachBaseContext(activity.application, activity)
        SoLoader.init(activity.application, false)
        val host = object : ReactNativeHost(activity.application) {
            override fun getUseDeveloperSupport() = false
            override fun getPackages() = listOf<ReactPackage>(ProxyReactPackageManager(), SdkReactPackageManager())
        }
        return host.reactInstanceManager.also { mgr = it; it.createReactContextInBackground(); it.onHostResume(activity) }
    }

    fun call(module: String, method: String, vararg args: Any?) = mgr!!.callJsMethod(module, method, *args)

    /** The promise's value once it is settled. */
    fun settled(promise: Any?): Any? {
        promise as PromiseImpl
        assertTrue(promise.await(10_000) { shadowOf(Looper.getMainLooper()).idle() })
        return promise.value
    }
}
