package sdk.proxy.component.react.widget

import android.content.Context
import android.graphics.Color
import com.obbedex.ft_tipsdialog.ReflectResourceId

/**
 * The colour JS gives as "#RRGGBB" / "#AARRGGBB" (or a colour name Color knows), else as the name
 * of a colour resource; null when it is neither.
 */
internal fun getColorValue(context: Context, color: String): Int? = try {
    Color.parseColor(color)
} catch (e: IllegalArgumentException) {
    ReflectResourceId.getColorId(context, color).let { if (it == 0) null else context.getColor(it) }
}
