/*
 * Records the screen size in pixels when the component receives its base context and returns it as
 * strings. The landscape check is instead read live from the application configuration on each
 * call.
 */
package sdk.proxy.component

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import com.dratetor.router.component.ServiceComponent
import sdk.proxy.protocol.ScreenToolProtocol

class ScreenToolComponent: ServiceComponent(),ScreenToolProtocol {
    private var mWidthPixels = 0
    private var mHeightPixels = 0

    override fun attachBaseContext(context: Context) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val defaultDisplay = windowManager.defaultDisplay

        val displayMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(displayMetrics)

        mWidthPixels = displayMetrics.widthPixels
        mHeightPixels = displayMetrics.heightPixels


        // The display-metrics size is only a fallback. getRealSize overwrites it with the full
        // display size, which can be larger because it includes system decorations such as the
        // navigation bar. If the call throws, the metrics values remain.
        try {
            val point = Point()
            defaultDisplay.getRealSize(point)
            mWidthPixels = point.x
            mHeightPixels = point.y
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun getScreen(): String {
        // For example, a 1080 by 2340 display gives "1080*2340". Before attachBaseContext runs,
        // both fields are 0, giving "0*0".
        return "$mWidthPixels*$mHeightPixels"
    }

    override fun getWidth(): String {
        return mWidthPixels.toString()
    }

    override fun getHeight(): String {
        return mHeightPixels.toString()
    }

    override fun screenOrientation(): Boolean {
        return application.resources
                .configuration
                .orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
