/*
 * Plays JS calling the toast and tool modules. A toast may appear after the call returns, so each
 * check waits with Game.await until ShadowToast reports the expected text. Gravity and duration
 * are then read from the latest toast. The reflective modules are checked through their promises.
 * One call names a ToolHelper tool method taking no argument or one string, and the other passes a
 * JSON chain of a class, a method and a method called on its result.
 */
package sdk.proxy.component.react

import android.app.Application
import android.view.Gravity
import android.widget.Toast
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.component.Game
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import sdk.proxy.component.react.RnTestSupport.call
import sdk.proxy.component.react.RnTestSupport.settled

/** The toast and tool modules as JS calls them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolModulesTest {

    @Test
    fun toastsShow() {
        RnTestSupport.start()
        call("HwyToastModule", "show", "saved", Toast.LENGTH_SHORT)
        Game.await { ShadowToast.getTextOfLatestToast() == "saved" }
        call("HwyToastModule", "showWithGravity", "on top", Toast.LENGTH_LONG, Gravity.TOP)
        Game.await { ShadowToast.getTextOfLatestToast() == "on top" }
        assertEquals(listOf(Gravity.TOP, Toast.LENGTH_LONG), ShadowToast.getLatestToast().let { listOf(it.gravity, it.duration) })
    }

    @Test
    fun reflectiveCallsReturnTheToolsAnswer() {
        RnTestSupport.start()
        assertEquals(ToolHelper.screenTool()!!.screen, settled(call("HwyToolModule", "invokeMethodNoParamsReturnString", "screenTool", "getScreen")))
        // The string "null" is passed, and the answer for it is true.
        assertEquals(true, settled(call("HwyToolModule", "invokeMethodOneStringParamReturnBoolean", "stringTool", "isEmpty", "null")))
        // Each method entry nests the next call: stringTool on ToolHelper first, then isEmpty with
        // "x" on its result.
        val chain = """{"className":"com.dratetor.router.helper.ToolHelper","method":{"name":"stringTool","method":{"name":"isEmpty","params":[{"value":"x"}]}}}"""
        // ReflectModule answers with the string "false", not a boolean as the call above does.
        assertEquals("false", settled(call("ReflectModule", "invoke", chain)))
    }
}
