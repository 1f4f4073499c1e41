package sdk.proxy.component.plugin

import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import com.dratetor.router.internal.Debugger

/**
 * On Android 5 to 7 the WebView's resources live in the WebView provider's apk, which an app's own
 * AssetManager does not hold; a WebView inflated in such an app then fails to find them. The
 * provider's apk is added to the activity's assets once.
 */
object WebViewResourceHelper {
    private const val TAG = "WebViewResourceHelper"
    private val WEBVIEW_PACKAGES = arrayOf("com.google.android.webview", "com.android.webview", "com.android.chrome")
    private var isAdded = false

    fun addChromeResourceIfNeeded(context: Context) {
        if (isAdded || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return
        }
        val sourceDir = WEBVIEW_PACKAGES.firstNotNullOfOrNull {
            try {
                context.packageManager.getApplicationInfo(it, 0).sourceDir
            } catch (e: Exception) {
                null
            }
        } ?: return
        try {
            AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(context.resources.assets, sourceDir)
            isAdded = true
        } catch (e: Exception) {
            Debugger.error("addChromeResourceIfNeeded: $e", TAG)
        }
    }
}
