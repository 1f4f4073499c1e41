/*
 * Exposes an Android EditText to React Native as the component named "EditText".
 * createViewInstance builds each view with single-line, transparent, unpadded defaults and
 * attaches touch, text and focus listeners. These send onClick, onChange and onFocusChange to
 * JavaScript through RCTEventEmitter, addressed by the view id, and
 * getExportedCustomBubblingEventTypeConstants registers those same three names as bubbling events.
 * Each @ReactProp setter then changes one aspect of a view, and setters that add input filters go
 * through combineFilters, so a length limit replaces the earlier one while other filters pile up.
 * The shared reactContext is assigned only in createViewInstance, so the listeners and
 * cursorDrawableRes rely on a view having been created first.
 */
package sdk.proxy.component.react.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Layout
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.jalvivel.foundation.keybroad.EditTextHelper
import com.jalvivel.foundation.utils.BJMInputFilter
import com.obbedex.ft_tipsdialog.ReflectResourceId
import com.dratetor.reactnative.ReactMapUtils
import java.util.regex.Pattern
import sdk.proxy.component.haowanyou.foundation.R

/**
 * edittext组件
 */

class EditTextManager : SimpleViewManager<EditText>() {
    /**
     * Overwritten by each createViewInstance call and read later by the listeners, so all views of
     * this manager emit events through the most recently assigned context.
     */
    private lateinit var reactContext: ReactContext
    /**
     * Matches each character that is not an ASCII letter or digit; digitsFilter deletes every
     * match, so typed "a-b!" becomes "ab".
     */
    private val pattern = Pattern.compile("[^a-zA-Z0-9]")
    /**
     * Same as above but also allows @, _, . and -, so emailFilter turns "a-b!" into "a-b".
     */
    private val patternEmail = Pattern.compile("[^a-zA-Z0-9@_.\\-]")
    /**
     * Filters installed by digitsKey, kept so that a later value can replace them.
     */
    private val digitsFilter = InputFilter { source, start, end, dest, dstart, dend -> pattern.matcher(source.subSequence(start, end)).replaceAll("") }
    private val emailFilter = InputFilter { source, start, end, dest, dstart, dend -> patternEmail.matcher(source.subSequence(start, end)).replaceAll("") }



    override fun getName(): String {
        return "EditText"
    }

    /**
     * Suppresses the lint check for the newer-API calls below, such as Context.getColor and
     * importantForAutofill.
     */
    @SuppressLint("NewApi")
    override fun createViewInstance(themedReactContext: ThemedReactContext): EditText {
        reactContext = themedReactContext
        val editText = EditText(reactContext)
        editText.setBackgroundColor(Color.TRANSPARENT)
        editText.setPadding(0, 0, 0, 0)
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        editText.setTextColor(Color.parseColor("#333333"))
        // The hint color comes from a color resource looked up by name at run time rather than
        // through R.
        editText.setHintTextColor(themedReactContext.getColor(ReflectResourceId.getColorId(themedReactContext,"bjmgf_sdk_editTextFontGray")))
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        editText.isSingleLine = true
        editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        editText.setLines(1)
        editText.isCursorVisible = true
        editText.ellipsize = TextUtils.TruncateAt.END
        editText.setOnTouchListener(View.OnTouchListener { view: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP && EditTextHelper.isInit() && !EditTextHelper.isIsOnlyListenSoftInput()) {
                // When the helper is initialised and not limited to soft-input listening, the tap
                // is handed to EditTextHelper and consumed by returning true, so the focus,
                // keyboard and onClick path below does not run.
                EditTextHelper.setOriginEditText(view as EditText)
                EditTextHelper.showEditText()
                return@OnTouchListener true
            }
            // Otherwise a lift makes the field focusable, focuses it, opens the soft keyboard and
            // reports onClick; returning false afterwards still lets EditText handle the touch
            // itself.
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                editText.isFocusable=true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                val inputManager = editText.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(editText, 0)

                val data = Arguments.createMap()
                data.putBoolean("isClick", true)
                reactContext.getJSModule<RCTEventEmitter>(RCTEventEmitter::class.java)!!.receiveEvent(view.id, "onClick", data)
            }
            false
        })
        editText.addTextChangedListener(object : TextWatcher {
            //文字变化后
            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including those made by setText and updateText, and
                // sends the whole current text, or an empty string for null, as onChange.
                val data = Arguments.createMap()
                data.putString("text", s?.toString() ?:"")
                reactContext.getJSModule<RCTEventEmitter>(RCTEventEmitter::class.java)!!.receiveEvent(editText.id, "onChange", data)
            }

            //文字变化前
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            //文字变化中
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // Reports focus gain and loss, including changes caused by the focus prop, as
        // onFocusChange with hasFocus.
        editText.setOnFocusChangeListener { view: View, b: Boolean ->
            val data = Arguments.createMap()
            data.putBoolean("hasFocus", b)
            reactContext.getJSModule<RCTEventEmitter>(RCTEventEmitter::class.java)!!.receiveEvent(view.id, "onFocusChange", data)
        }
        return editText
    }


    /**
     * The three names used by receiveEvent above are registered here as bubbling events under the
     * same names.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        return MapBuilder.builder<String, kotlin.Any>()
                .put("onChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onChange")))
                .put("onClick", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onClick")))
                .put("onFocusChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onFocusChange")))
                .build()
    }

    @ReactProp(name = "textSize")
    fun setTextSize(view: EditText, size: Float) {
        // Size is in dp, matching the 14dp default set in createViewInstance.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    @ReactProp(name = "textColor")
    fun setTextColor(view: EditText, color: String) {
        val co = getColorValue(view.context,color)
        // A null result leaves the current color unchanged.
        if (co == null){
            return
        }
        view.setTextColor(co);
    }

    @ReactProp(name = "hintTextColor")
    fun setHintTextColor(view: EditText, color: String) {
        val co = getColorValue(view.context,color)
        if (co == null){
            return
        }
        view.setHintTextColor(co);
    }

    @ReactProp(name = "hint")
    fun showHint(view: EditText, hint: String?) {
        view.hint = hint
    }

    /**
     * placeholder and hint are aliases; whichever is applied last sets the hint.
     */
    @ReactProp(name = "placeholder")
    fun setPlaceholder(view: EditText, hint: String?) {
        showHint(view, hint)
    }

    @ReactProp(name = "text")
    fun setText(view: EditText, text: String?) {
        view.setText(text)
        // Moves the cursor to the end; a null text clears the field and leaves the cursor at 0.
        view.setSelection(view.text.length)
    }

    @ReactProp(name = "gravity")
    fun setGravity(view: EditText, position: String) {
        view.justificationMode = Layout.JUSTIFICATION_MODE_NONE
        var mg: Int
        // Unknown positions keep the current horizontal bits, so the assignment below leaves
        // gravity as it was.
        when (position) {
            "left" -> mg = Gravity.LEFT
            "right" -> mg = Gravity.RIGHT
            "center" -> mg = Gravity.CENTER_HORIZONTAL
            else -> mg = Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK and view.gravity
        }

        // Clears only the horizontal bits and keeps the vertical ones: CENTER_VERTICAL or LEFT
        // with "right" becomes CENTER_VERTICAL or RIGHT.
        view.gravity =  (view.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK.inv()) or mg
    }

    @ReactProp(name = "limitLength")
    fun setLimitLength(view: EditText, number: Int) {
        // A limit set here or through maxLength replaces any earlier LengthFilter, so the last
        // applied value wins while other filters stay in place.
        val newFilter = InputFilter.LengthFilter(number)
        val filters = combineFilters(view.filters, newFilter)
        view.filters = filters
    }

    @ReactProp(name = "maxLength")
    fun setMaxLength(view: EditText, number: Int) {
        setLimitLength(view, number)
    }

    @ReactProp(name = "inputType")
    fun setInputType(view: EditText, type: String?) {
        // Only "number" and "text" are recognised; any other value, including null, leaves
        // inputType unchanged. passwordVisible also writes inputType, so whichever prop is applied
        // last decides.
        if ("number" == type) {
            view.inputType = InputType.TYPE_CLASS_NUMBER
        } else if ("text" == type) {
            view.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }

    @ReactProp(name = "digitsKey")
    fun setDigitsKey(view: EditText, flag: Boolean) {
        val newFilter: InputFilter
        // Drops both of this manager's filters by identity before adding one back, so toggling the
        // prop never stacks digitsFilter and emailFilter.
        val filters = view.filters.filter { it !== digitsFilter && it !== emailFilter }.toTypedArray()
        // Each call replaces the filter added by an earlier call.
        if (flag) {
            newFilter = digitsFilter
            view.filters = combineFilters(filters, newFilter)
        } else {
            // false does not turn filtering off; it switches to the looser emailFilter.
            newFilter = emailFilter
            view.filters = combineFilters(filters, newFilter)
        }
    }

    @ReactProp(name = "background")
    fun setBackGround(view: EditText, color: String) {
        val co = getColorValue(view.context,color)
        if (co == null){
            return
        }
        view.setBackgroundColor(co);
    }

    @ReactProp(name = "focus")
    fun setFocus(view: EditText, focus: Boolean) {
        if (focus)
            view.requestFocus()
        else
            view.clearFocus()
    }

    @ReactProp(name = "fitsSystemWindows")
    fun setFitsSystemWindows(view: EditText, enable: Boolean) {
        view.fitsSystemWindows = enable
    }

    @ReactProp(name = "cursorDrawableRes")
    fun setCursorDrawableRes(view: EditText, drawableId: String) {
        try {
            // Sets TextView's private mCursorDrawableRes by reflection to a drawable looked up by
            // name in the app package. getIdentifier returns 0 for an unknown name, and any
            // reflection failure is printed and ignored, leaving the cursor as it was.
            val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            field.set(view, reactContext.resources.getIdentifier(drawableId, "drawable", reactContext.packageName))

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @ReactProp(name = "updateText")
    fun updateText(view: EditText, updateTextMap: ReadableMap) {
        // Unlike the text prop, this one applies only when the map's enable flag is true;
        // otherwise the field keeps its current content.
        val enable = ReactMapUtils.getMapBoolValue(updateTextMap, "enable")
        if (!enable) {
            return
        }
        val text = ReactMapUtils.getMapStringValue(updateTextMap, "text")
        view.setText(text)
        // Puts the cursor after the new text.
        view.setSelection(view.text.length)
    }

    @ReactProp(name = "digits")
    fun setDigits(view: EditText, digits: String) {
        // Replaces the key listener so typed input is limited to the characters listed in digits;
        // input filters set by other props still apply as well.
        view.keyListener = DigitsKeyListener.getInstance(digits)
    }
    @ReactProp(name = "cursorVisible")
    fun setCursorVisible(view: EditText, cursorVisible: Boolean) {
        view.isCursorVisible = cursorVisible;
    }
    @ReactProp(name = "filterNotUTFString")
    fun filterNotUTFString(view: EditText, isFilterNotUTFString: Boolean) {
        // Only true adds a BJMInputFilter, and each true call appends another one; false never
        // removes one added before.
        if (isFilterNotUTFString){
            view.filters = combineFilters(view.filters, BJMInputFilter())
        }
    }

    @ReactProp(name = "tag")
    fun setTag(view: EditText, tag: String) {
        // Stored under the R.id.rnTagId key, which leaves the view's plain tag free.
        view.setTag(R.id.rnTagId,tag)
    }

    @ReactProp(name = "lines")
    fun setLines(view: EditText, lines: Int) {
        view.setLines(lines)
    }

    @ReactProp(name = "ellipsize")
    fun setEllipsize(view: EditText , ellipsize:String){
        // valueOf needs an exact TruncateAt name such as "END" or "MIDDLE"; any other string
        // throws IllegalArgumentException, which this setter does not catch.
        view.ellipsize = TextUtils.TruncateAt.valueOf(ellipsize)
    }

    @ReactProp(name = "imeOptions")
    fun setImeOptions(view: EditText , imeOptions:String){
        try {
            // imeOptions is the name of a public static int field of EditorInfo, such as
            // "IME_ACTION_DONE", which is read by reflection; an unknown name is printed and the
            // current imeOptions stay.
            val clazz = Class.forName("android.view.inputmethod.EditorInfo")
            val filed = clazz.getField(imeOptions)
            filed.isAccessible = true
            val value = filed.getInt(null)
            view.imeOptions = value
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    @ReactProp(name = "passwordVisible")
    fun setPasswordVisible(view: EditText , visible:Boolean ){
        if (visible) {
            // Both branches keep TYPE_CLASS_TEXT and swap only the password variation, which
            // replaces a "number" inputType set earlier.
            view.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        } else {
            view.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }
        // Keeps the cursor at the end after the input type switch.
        view.setSelection(view.text.length)
    }

    @ReactProp(name = "selection")
    fun setSelection(view: EditText , selection:Int){
        // A value beyond the text length is limited to the end of the text.
        view.setSelection(selection.coerceAtMost(view.text.length))
    }


    // A new length filter replaces any existing length filters; other filters are appended.
    private fun combineFilters( oldFilters:Array<InputFilter>?, newFilter:InputFilter):Array<InputFilter>{
        // Null or empty input yields a one-element array holding only newFilter.
        if (oldFilters == null || oldFilters.isEmpty()) {
            return arrayOf(newFilter)
        }
        if (newFilter is InputFilter.LengthFilter)
        {
            val newFilterList = ArrayList<InputFilter>(oldFilters.size)
            oldFilters.forEach{
                newFilterList.add(it)
            }
             // Walks backwards so that removeAt does not shift indexes still to be checked;
             // [Length(10), A] with Length(5) gives [A, Length(5)].
             for (i in newFilterList.size-1 downTo 0) {
                 if (newFilterList[i] is InputFilter.LengthFilter) {
                     newFilterList.removeAt(i)
                 }
             }
            newFilterList.add(newFilter)
            return newFilterList.toTypedArray()
        }
        else {
            // Copies the old filters and puts newFilter in the last slot, so [A, B] plus C gives
            // [A, B, C].
            return  Array(oldFilters.size + 1, { index -> if (index == oldFilters.size) newFilter else oldFilters[index] })
        }
    }
}
