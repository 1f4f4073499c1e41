package sdk.proxy.component.react.module

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HwyToastModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName() = "HwyToastModule"

    /**
     * @param message 消息
     * @param duration 时长
     */
    @ReactMethod
    fun show(message: String, duration: Int) {
        // Toasts must be shown on the main thread. React methods are not called on it, so the work
        // is posted to Dispatchers.Main.
        GlobalScope.launch(Dispatchers.Main) {
            showToast(message, duration)
        }
    }

    /**
     * @param message 消息
     * @param duration 时长
     * @param gravity 位置
     */
    @ReactMethod
    fun showWithGravity(message: String, duration: Int, gravity: Int) {
        // Same main-thread hop as show.
        GlobalScope.launch(Dispatchers.Main) {
            showToastWithGravity(message, duration, gravity)
        }
    }

    // duration: Toast.LENGTH_SHORT (0) or LENGTH_LONG (1), as ToastAndroid sends them.
    private fun showToast(message: String, duration: Int) {
        Toast.makeText(reactApplicationContext, message, duration).show()
    }

    // gravity: a Gravity value (ToastAndroid's TOP 48, BOTTOM 80, CENTER 17).
    private fun showToastWithGravity(message: String, duration: Int, gravity: Int) {
        Toast.makeText(reactApplicationContext, message, duration).apply { setGravity(gravity, 0, 0) }.show()
    }
}
