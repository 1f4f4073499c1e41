/*
 * Provides a React Native view named "HwyProgressBar": a horizontal-style ProgressBar fixed in
 * indeterminate mode, whose animation drawable comes from this module's resources. No props are
 * exposed, so JavaScript only places and sizes it.
 */
package sdk.proxy.component.react.widget

import android.widget.ProgressBar
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import sdk.proxy.component.haowanyou.foundation.R

/**
 * 主要是为了方便rn层创建传统的不确定的进度动画
 */
class HwyProgressBar : SimpleViewManager<ProgressBar>() {
    override fun getName(): String {
        return "HwyProgressBar";
    }

    override fun createViewInstance(reactContext: ThemedReactContext): ProgressBar {
        val progressBar = ProgressBar(reactContext, null, android.R.attr.progressBarStyleHorizontal)
        progressBar.indeterminateDrawable = reactContext.resources
                .getDrawable(R.drawable.progress_indeterminate_horizontal)
        progressBar.isIndeterminate = true
       return progressBar;
    }

}
