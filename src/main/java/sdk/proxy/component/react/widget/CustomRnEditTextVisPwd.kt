/*
 * Exposes a password-style text field to React Native: a native view manager builds an
 * RnEditTextWithVisPwd, configures its inner EditText and routes text and touch activity back to
 * JavaScript as events. Each text change sends the full current text as "topChange", and a
 * touch-down sends "OnClick"; the exported constants map these to the onChange and onClick handler
 * names. The ReactProp setters let JavaScript change size, colours, hint, input filters, focus,
 * input type, margin, tag and text. Filter props share combineFilters, so a length limit and the
 * letters-and-digits filter can be set in any order without being lost or duplicated.
 */
package sdk.proxy.component.react.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.jalvivel.foundation.keybroad.EditTextHelper
import com.jalvivel.foundation.widget.RnEditTextWithVisPwd
import com.obbedex.ft_tipsdialog.ReflectResourceId
import com.dratetor.router.helper.ToolHelper
import java.util.regex.Pattern
import javax.annotation.Nonnull
import sdk.proxy.component.haowanyou.foundation.R
import sdk.proxy.protocol.ProjectToolProtocol

class CustomRnEditTextVisPwd : SimpleViewManager<RnEditTextWithVisPwd?>() {

    /**
     * Set on every createViewInstance call and read later by the listeners when they emit events,
     * so nothing may emit before a view has been created.
     */
    private lateinit var context: ReactContext

    @Nonnull
    override fun getName(): String {
        return TAG
    }

    @Nonnull
    override fun createViewInstance(@Nonnull themedReactContext: ThemedReactContext): RnEditTextWithVisPwd {
        context = themedReactContext
        // 自定义的 EditText
        val editTextWithVisPwd = RnEditTextWithVisPwd(themedReactContext, null)
        val edit = editTextWithVisPwd.edit
        edit.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        edit.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        edit.setBackgroundColor(Color.TRANSPARENT)
        // Keeps the keyboard from opening its full-screen extract editor, so typing stays inside
        // the React layout.
        edit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI)
        edit.setSingleLine(true)
        edit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        edit.setLines(1)
        edit.setCursorVisible(true)
        edit.setEllipsize(TextUtils.TruncateAt.valueOf("END"))
        edit.setTextColor(Color.parseColor("#333333"))

        edit.setHintTextColor(themedReactContext.getColor(
            ReflectResourceId.getColorId(
                themedReactContext,
                "bjmgf_sdk_editTextFontGray"
            ))
        ) // 强制灰色

        // 默认以密码形式输入
        edit.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Sends the whole text after each edit, not just the changed part, so JavaScript can
            // take "message" as the field's value.
            override fun afterTextChanged(s: Editable) {
                val map = Arguments.createMap()
                map.putString("message", s.toString())
                context.getJSModule(RCTEventEmitter::class.java)
                    .receiveEvent(editTextWithVisPwd.id, "topChange", map)
            }
        })

        // When EditTextHelper is initialised and not limited to listening to the soft keyboard,
        // the touch is handed to it and consumed by returning true, so focus, the keyboard and the
        // OnClick event are all skipped.
        edit.setOnTouchListener { view: View, event: MotionEvent ->
            //允许回调
            if (EditTextHelper.isInit()&&!EditTextHelper.isIsOnlyListenSoftInput()){
                EditTextHelper.setOriginEditText(view as EditText)
                EditTextHelper.showEditText()
                return@setOnTouchListener true
            }

            // Only the down event acts, so one tap yields one OnClick even though move and up
            // events also pass through here.
            if (event.action == MotionEvent.ACTION_DOWN) {
                edit.setFocusable(true)
                edit.setFocusableInTouchMode(true)
                edit.requestFocus()
                val imm =
                    edit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(edit, 0)

                val map = Arguments.createMap()
                map.putBoolean("isClick", true)

                context.getJSModule(RCTEventEmitter::class.java)
                    .receiveEvent(editTextWithVisPwd.id, "OnClick", map)
            }
            // Returning false leaves the touch to the EditText itself, so cursor placement and
            // selection still work.
            return@setOnTouchListener false
        }

        editTextWithVisPwd.setImageView(R.drawable.ft_foundation_sdk_hide_pwd)

        return editTextWithVisPwd
    }

    /**
     * The keys must equal the names passed to receiveEvent, topChange and OnClick, or JavaScript
     * never sees the events.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(
                "topChange",
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onChange"))
            )
            .put(
                "OnClick",
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onClick"))
            )
            .build()
    }

    @ReactProp(name = "textSize")
    fun setTextSize(view: RnEditTextWithVisPwd, textSize: Float) {
        // 给自定义的 EditText 添加一个属性，可以设置字体大小
        view.getEdit().setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
    }

    @ReactProp(name = "textColor")
    fun setTextColor(view: RnEditTextWithVisPwd, textColor: String) {
        var mTextColor: Int? = getColorValue(view.context, textColor)
        // null from getColorValue is treated as no usable colour, so the current colour is kept.
        if (mTextColor == null) {
            return
        }

        view.getEdit().setTextColor(mTextColor)
    }

    @ReactProp(name = "hintTextColor")
    fun setHintTextColor(view: RnEditTextWithVisPwd, hintTextColor: String) {
        var mHintTextColor: Int? = getColorValue(view.context, hintTextColor)
        if (mHintTextColor == null) {
            return
        }
        view.getEdit().setHintTextColor(mHintTextColor)
    }

    @ReactProp(name = "showHint")
    fun showHint(view: RnEditTextWithVisPwd, hintText: String?) {
        view.getEdit().setHint(hintText)
    }

    @ReactProp(name = "setLimitLength")
    fun setLimitLength(view: RnEditTextWithVisPwd, limit: Int) {
        // Existing filters are passed in so an active digitsKey filter survives; only an earlier
        // LengthFilter is replaced. With [digitsKey, LengthFilter(20)] and limit 11 the result is
        // [digitsKey, LengthFilter(11)].
        val existingFilters = view.getEdit().getFilters()
        view.getEdit().setFilters(combineFilters(existingFilters, LengthFilter(limit)))
    }

    /**
     * Strips every character that is not an ASCII letter or digit from the inserted text, so
     * pasting "a-b 1" enters "ab1". It reads pattern only when it runs, which is after
     * construction, so pattern is set by then even though it is declared later.
     */
    private val digitsKey = InputFilter { source, start, end, dest, dstart, dend ->
        pattern.matcher(source.subSequence(start, end)).replaceAll("")
    }

    @ReactProp(name = "setDigitsKey")
    fun setDigitsKey(view: RnEditTextWithVisPwd, limit: Boolean) {
        // Matching by identity removes this manager's own filter instance, so repeated true values
        // never stack copies and false takes it out.
        val existingFilters = view.getEdit().getFilters().filter { it !== digitsKey }.toTypedArray()
        if (limit) {
            view.getEdit().setFilters(combineFilters(existingFilters, digitsKey))
        } else {
            view.getEdit().setFilters(existingFilters)
        }
    }

    @ReactProp(name = "setFocus")
    fun setFocus(view: RnEditTextWithVisPwd, limit: Boolean) {
        if (limit) {
            view.getEdit().requestFocus()
        } else {
            view.getEdit().clearFocus()
        }
    }

    @ReactProp(name = "setInputType")
    fun setInputType(view: RnEditTextWithVisPwd, inputType: String?) {
        // Any value other than "number" or "text", including null, leaves the current input type
        // as it is.
        if (inputType == "number") {
            // The number class has no password variation, so digits entered in this mode are not
            // masked.
            view.getEdit().setInputType(InputType.TYPE_CLASS_NUMBER)
        } else if (inputType == "text") {
            view.getEdit().setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        }
    }

    @ReactProp(name = "editTextMarginLeft")
    fun setEditTextMarginLeft(view: RnEditTextWithVisPwd, marginLeft: Float) {
        val mLayoutParams = view.getEdit().getLayoutParams()
        // The cast needs the EditText's parent to give it margin layout params; the margin value
        // is in dp and is turned into pixels by dip2px.
        val layoutParams = mLayoutParams as ViewGroup.MarginLayoutParams
        val projectTool: ProjectToolProtocol? = ToolHelper.projectTool()
        // Without a project tool the margin stays unchanged.
        if (projectTool != null) {
            layoutParams.leftMargin = projectTool.dip2px(marginLeft)
            view.getEdit().setLayoutParams(layoutParams)
        }
    }

    @ReactProp(name = "tag")
    fun setTag(view: RnEditTextWithVisPwd, tag: String) {
        // Stored under rnTagId rather than as the plain view tag, so code looking up the tag must
        // use that key.
        view.getEdit().setTag(R.id.rnTagId, tag)
    }

    @ReactProp(name = "setText")
    fun setText(view: RnEditTextWithVisPwd, text: String?) {
        view.setEditText(text)
        // Puts the cursor after the last character; for null or empty text the position is 0.
        view.getEdit().setSelection(view.getEdit().getText()?.length?: 0)
    }

    // 新的长度限制会替换已有的长度限制，其他过滤器则追加在末尾
    private fun combineFilters(
        originals: Array<InputFilter>?,
        newFilter: InputFilter
    ): Array<InputFilter> {
        // Nothing to merge, so the new filter alone becomes the list.
        if (originals == null || originals.isEmpty()) {
            return arrayOf(newFilter)
        }
        if (newFilter is LengthFilter) {
            val filtersList: MutableList<InputFilter> =
                ArrayList(originals.asList())
            // Walking backwards lets removeAt run without shifting the indexes still to be
            // checked.
            for (i in filtersList.indices.reversed()) {
                if (filtersList[i] is LengthFilter) {
                    filtersList.removeAt(i)
                }
            }
            filtersList.add(newFilter)
            return filtersList.toTypedArray<InputFilter>()
        } else {
            // Non-length filters keep their order, with the new one appended last. setDigitsKey
            // takes out its own earlier filter first, so a later false removes it.
            return Array<InputFilter>(originals.size + 1) { index ->
                if (index < originals.size) originals[index] else newFilter
            }
        }
    }

    companion object {
        /**
         * Used by getName as the component name that JavaScript requires, which is the class's
         * simple name.
         */
        val TAG = CustomRnEditTextVisPwd::class.java.simpleName

    }

    /**
     * Matches a single character outside a-z, A-Z and 0-9; digitsKey replaces each match with an
     * empty string.
     */
    private val pattern: Pattern = Pattern.compile("[^a-zA-Z0-9]")

}
