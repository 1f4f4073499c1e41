/*
 * Static helpers, exposed to Java through @JvmStatic, that configure a ReactEditText's focus,
 * input filters, IME action, password input type, caret position, text, tag and commands. Most
 * filter setters read the view's current filters, pass them with one new filter through
 * combineFilters, and assign the result back. combineFilters keeps at most one LengthFilter and
 * one DigitsKeyListener, but appends any other filter. So repeated calls to setDigitsKey or
 * setFilterNotUTFString stack extra filters. setMaxLength edits the LengthFilter itself rather
 * than going through combineFilters.
 */
package sdk.proxy.component.react.widget

import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.views.textinput.ReactEditText
import com.jalvivel.foundation.keybroad.EditTextHelper
import com.jalvivel.foundation.utils.BJMInputFilter

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import sdk.proxy.component.haowanyou.foundation.R

object ReactEditTextHelper {
    @JvmStatic
    fun setFocus(editText: ReactEditText, focus: Boolean) {
        if (focus) {
            editText.requestFocus()
        } else {
            editText.clearFocus()
        }
    }

    @JvmStatic
    fun setDigits(editText: ReactEditText, digits: String) {
        val currentFilters = editText.filters
        val newFilter = DigitsKeyListener.getInstance(digits)
        editText.filters = combineFilters(currentFilters, newFilter)
    }

    /**
     * pattern matches any character that is not an ASCII letter or digit, and patternEmail also
     * spares '@', '_', '.' and '-'; each filter strips the matched characters from the inserted
     * text.
     */
    private val pattern = Pattern.compile("[^a-zA-Z0-9]")
    private val patternEmail = Pattern.compile("[^a-zA-Z0-9@_.\\-]")
    @JvmStatic
    fun setDigitsKey(editText: ReactEditText, isAccountRule: Boolean) {
        val currentFilters = editText.filters
        if (isAccountRule) {
            // Returning a string replaces the inserted range with it, so pasting "a b!" inserts
            // "ab"; the dest arguments are ignored, so text already in the field is never
            // rechecked.
            val newFilter = InputFilter { source, start, end, dest, dstart, dend ->
                val matcher = pattern.matcher(source.subSequence(start, end))
                matcher.replaceAll("")
            }
            editText.filters = combineFilters(currentFilters, newFilter)
        } else {
            val newFilter = InputFilter { source, start, end, dest, dstart, dend ->
                val matcher = patternEmail.matcher(source.subSequence(start, end))
                matcher.replaceAll("")
            }
            editText.filters = combineFilters(currentFilters, newFilter)
        }
    }

    @JvmStatic
    fun setFilterNotUTFString(view: ReactEditText, isFilterNotUTFString: Boolean) {
        if (isFilterNotUTFString) {
            val currentFilters = view.filters
            val newFilter: InputFilter = BJMInputFilter()
            view.filters = combineFilters(currentFilters, newFilter)
        }
    }

    @JvmStatic
    fun setTag(view: ReactEditText, tag: String) {
        view.setTag(R.id.rnTagId, tag)
    }

    @JvmStatic
    fun setImeOptions(view: ReactEditText, imeOptions: String) {
        // imeOptions must be the exact name of a public static int field of EditorInfo, such as
        // "IME_ACTION_DONE"; an unknown name throws, the exception is printed, and the view's
        // imeOptions stay unchanged.
        try {
            val editorInfoClass = Class.forName("android.view.inputmethod.EditorInfo")
            val field = editorInfoClass.getField(imeOptions)
            field.isAccessible = true
            val options = field.getInt(null)
            view.imeOptions = options
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun setPasswordVisible(view: ReactEditText, visible: Boolean) {
        if (visible) {
            view.inputType = (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT)
        } else {
            view.inputType = (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
        }
        // Changing inputType can move the caret, so it is put back at the end of the text, or at 0
        // when the text is null.
        view.setSelection(view.getText()?.length ?: 0)
    }

    @JvmStatic
    fun setNativeSelection(view: ReactEditText, selection: Int) {
        view.setSelection(selection)
    }

    @JvmStatic
    fun setText(view: ReactEditText, text: String?) {
        view.setText(text)
        // A null text yields a length of 0, so the caret always lands at the end of whatever text
        // the view now holds.
        val length = view.getText()?.length ?: 0
        view.setSelection(length)
    }

    @JvmStatic
    fun setMaxLength(view: ReactEditText, maxLength: Int?) {
        val currentFilters = view.filters
        // A null maxLength removes every LengthFilter and leaves the other filters in their order.
        val newFilters: Array<InputFilter> = if (maxLength == null) {
            if (currentFilters.isNotEmpty()) {
                // 移除已有的 LengthFilter
                val filteredList =
                    currentFilters.filter { it !is LengthFilter }.toTypedArray()
                filteredList
            } else {
                currentFilters
            }
        } else {
            // 设置新的最大长度
            if (currentFilters.isNotEmpty()) {
                var hasLengthFilter = false
                // Every LengthFilter in the array is overwritten in place with the new limit, and
                // the same array is then assigned back at the end of the method.
                for (i in currentFilters.indices) {
                    if (currentFilters[i] is LengthFilter) {
                        currentFilters[i] = LengthFilter(maxLength)
                        hasLengthFilter = true
                    }
                }
                // With no LengthFilter present, the limit is appended; for example, two existing
                // filters yield an array of three with the LengthFilter at index 2.
                if (!hasLengthFilter) {
                    val length: Int = currentFilters.size
                    val filters: Array<InputFilter> =
                        Array(length + 1) { i ->
                            if (i == length) LengthFilter(
                                maxLength
                            ) else currentFilters[i]
                        }
                    filters
                } else {
                    currentFilters
                }
            } else {
                arrayOf(LengthFilter(maxLength))
            }
        }
        view.filters = newFilters
    }

    @JvmStatic
    fun receiveCommand(reactEditText: ReactEditText, commandId: String, args: ReadableArray?) {
        // Only "focus" is handled; it passes the view to EditTextHelper. Any other command id is
        // ignored, and args is never read.
        when (commandId) {
            "focus" -> EditTextHelper.setOriginEditText(reactEditText as EditText)
            else -> {}
        }
    }

    private fun combineFilters(source: Array<InputFilter>?, newFilter: InputFilter): Array<InputFilter> {
        // A null or empty source yields an array holding only the new filter.
        if (source.isNullOrEmpty()) {
            return arrayOf(newFilter)
        }
        if (newFilter is LengthFilter) {
            val filterList: MutableList<InputFilter> = source.toMutableList()
            // The old filter of the same kind is removed and the new one is added last, so
            // replacing it also moves it to the end of the chain.
            filterList.removeAll { it is LengthFilter }
            filterList.add(newFilter)
            return filterList.toTypedArray()
        } else if (newFilter is DigitsKeyListener) {
            val filterList: MutableList<InputFilter> = source.toMutableList()
            filterList.removeAll { it is DigitsKeyListener }
            filterList.add(newFilter)
            return filterList.toTypedArray()
        } else {
            // Any other kind of filter is appended without checking for duplicates.
            val combined: Array<InputFilter> =
                Array(source.size + 1) { i -> if (i < source.size) source[i] else newFilter }
            return combined
        }
    }
}
