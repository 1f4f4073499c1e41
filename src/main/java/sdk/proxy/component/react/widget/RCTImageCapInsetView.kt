package sdk.proxy.component.react.widget

import android.content.Context
import android.widget.ImageView

import java.util.Locale

/**
 * Sets the background to the drawable resource named by the source uri.
 */
class RCTImageCapInsetView(context: Context) : ImageView(context) {
    fun setSource(uri: String) {
        reload(uri)
    }

    private fun reload(mUri: String) {
        // A cached null entry is removed, so the id is looked up again below instead of being
        // trusted.
        var bgRes: Int? = imageCache.run {
            if (has(mUri)) {
                get(mUri).also { if (it == null) remove(mUri) }
            } else null
        }
        if (bgRes == null) {
            // Names with no matching drawable give 0, and that 0 is cached too. For example,
            // "My-Icon" is looked up as "my_icon".
            bgRes = getResourceDrawableId(mUri)
            imageCache.put(mUri, bgRes)
        }

        setBackgroundResource(bgRes)
    }

    private val imageCache: RCTImageCache
        get() = RCTImageCache.INSTANCE

    private fun getResourceDrawableId(aName: String): Int {
        if (aName.length == 0) {
            return 0
        }

        // Resource names are lower case and use '_' instead of '-'
        val name = aName.lowercase(Locale.getDefault()).replace("-", "_")

        return resources.getIdentifier(name, "drawable", context.packageName)
    }
}
