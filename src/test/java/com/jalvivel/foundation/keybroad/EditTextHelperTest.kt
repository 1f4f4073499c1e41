/*
 * Drives EditTextHelper through one keyboard show and hide with a real activity and field, with
 * keyboard heights fed straight into its keyboardHeightObserver. The test checks three things: the
 * dialog copy starts with the field's text, it moves above the keyboard only once a positive
 * height arrives, and its edits reach the field. The listener appends to events, and the final
 * assertion checks their order. EditTextHelper is used without an instance, so tearDown releases
 * it after each test.
 */
package com.jalvivel.foundation.keybroad

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.jalvivel.foundation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditTextHelperTest {
    private val events = mutableListOf<String>()

    /**
     * Runs after each test, since EditTextHelper keeps what init and setOnKeyboardListener gave it
     * and that would otherwise carry over to the next test.
     */
    @After
    fun tearDown() = EditTextHelper.release()

    /**
     * Stands in for a real keyboard report: a KeyboardParams with only its height set, where 0
     * plays the hidden keyboard.
     */
    private fun keyboard(height: Int) =
        EditTextHelper.keyboardHeightObserver.onKeyboardHeightChanged(KeyboardParams().also { it.height = height })

    @Test
    fun copyOfTheFieldShowsAboveTheKeyboardAndWritesBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = EditText(activity).apply { setText("ab") }
        activity.setContentView(field)
        EditTextHelper.init(activity)
        EditTextHelper.setOnKeyboardListener(object : OnKeyboardListener {
            override fun onKeyboardShow(focusEditText: EditText?) { events += "show ${focusEditText === field}" }
            override fun onKeyboardHide(focusEditText: EditText?) { events += "hide ${focusEditText === field}" }
        })
        // Runs the tasks init posted to the main looper, so they are done before the copy is
        // shown.
        shadowOf(Looper.getMainLooper()).idle()

        EditTextHelper.setOriginEditText(field)
        EditTextHelper.showEditText()
        val dialog = ShadowDialog.getLatestDialog()
        val container = dialog.findViewById<View>(R.id.ll_container)!!
        val copy = dialog.findViewById<EditText>(R.id.et_dialog)!!
        assertEquals("ab", copy.text.toString())
        assertEquals(View.INVISIBLE, container.visibility)
        // A 0 height before any keyboard has shown must not close the dialog, and the container
        // stays invisible.
        keyboard(0)    // still waiting for the keyboard
        assertTrue(dialog.isShowing)

        // With a height of 600 the container becomes visible and gets a bottom margin of 600, so
        // it sits on top of the keyboard.
        keyboard(600)
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(600, (container.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        // Typing into the copy must update the original field at once.
        copy.setText("abc")
        assertEquals("abc", field.text.toString())

        // A 0 after a shown keyboard closes the dialog, and the listener got exactly one show and
        // one hide, both with the original field.
        keyboard(0)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("show true", "hide true"), events)
    }
}
