/*
 * An AppCompatEditText whose background setter, context menu handler and text setter catch any
 * Exception thrown by the superclass, so the failure does not escape to the caller. The setters
 * print the stack trace and leave the view as the failed call left it. The menu handler returns
 * false instead.
 */
package sdk.proxy.component.react.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

class TrycatchEditText : AppCompatEditText {
    constructor(context: Context) : this(context, null, android.R.attr.editTextStyle)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, android.R.attr.editTextStyle)
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.editTextStyle
    ) : super(context, attrs, defStyleAttr)

    override fun setBackground(background: Drawable?) {
        try {
            super.setBackground(background)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returning false reports the menu item, such as paste, as not handled.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        try {
            return super.onTextContextMenuItem(id)
        } catch (e: Exception) {
            return false
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        try {
            super.setText(text, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
