/*
 * Takes the EditText view manager from the shared React instance RnTestSupport builds. It creates
 * a view in a themed context around a fresh activity and sets props on it, as the UI manager
 * would. It then checks the view's text, text colour, tag and hint colour. It also checks the
 * onChange view event that setting the text emitted.
 */
package sdk.proxy.component.react

import android.app.Activity
import android.app.Application
import android.graphics.Color
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.proxy.component.haowanyou.foundation.R
import sdk.proxy.component.react.widget.EditTextManager

/** The EditText view manager as the React instance registers it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditTextManagerTest {

    @Test
    fun createsTheViewWithItsPropsAndEmitsOnChange() {
        val mgr = RnTestSupport.start()
        val manager = mgr.viewManagers.first { it.name == "EditText" } as EditTextManager
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = manager.createViewInstance(ThemedReactContext(mgr.currentReactContext as ReactApplicationContext, activity))
        // The id becomes the viewTag of the onChange event checked below, so it must be set before
        // setText.
        view.id = 7
        manager.setTextColor(view, "#FF0000")
        // With a limit of 4 already set, "abcdef" is stored as "abcd", and the event reports the
        // same cut text.
        manager.setLimitLength(view, 4)
        manager.setTag(view, "account")
        manager.setText(view, "abcdef")
        // The hint colour was never set here, so it is expected to stay the foundation's grey
        // resource.
        assertEquals(listOf("abcd", Color.RED, "account", activity.getColor(R.color.bjmgf_sdk_editTextFontGray)),
            listOf(view.text.toString(), view.currentTextColor, view.getTag(R.id.rnTagId), view.currentHintTextColor))
        // The shared manager keeps events from earlier tests, so the newest onChange is the one
        // this setText sent.
        val change = mgr.emittedEvents.last { it.name == "onChange" }
        assertEquals(listOf(7, "abcd"), listOf(change.viewTag, (change.data as ReadableMap).getString("text")))
        manager.setTextColor(view, "#FFFFFF") // opaque white, which is -1 as an int
        manager.setTextColor(view, "noSuchColour") // neither a colour nor a colour resource: kept
        assertEquals(Color.WHITE, view.currentTextColor)
    }
}
