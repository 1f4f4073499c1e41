/*
 * Robolectric tests that call native modules as JS would, through the manager RnStart.start
 * returns. They check which modules are running and which dialogs or Activities are open or
 * finishing. showModule with no new-page option puts the module in a dialog. showPortrait and
 * FoundationModule.navToActivity start a page Activity, and hideModule or finishActivity closes
 * what was opened. Each bridge promise is awaited while RnStart.idle runs the queued work.
 */
package com.dratetor.react.component

import android.app.Application
import com.facebook.react.bridge.PromiseImpl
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
import sdk.proxy.component.RnStart
import sdk.proxy.component.activity.ReactFoundationActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TSRNViewControllerBridgeTest {

    @Test
    fun pagesOpenAndCloseTheirModule() {
        val (activity, mgr) = RnStart.start()
        val idle = Runnable { RnStart.idle() }
        // Calls a TSRNViewControllerBridge method, then waits on its promise with a limit of 2000,
        // running idle between checks so the work the call queued gets done.
        fun js(method: String, vararg args: Any?) = (mgr.callJsMethod("TSRNViewControllerBridge", method, *args) as PromiseImpl).apply { await(2000, idle) }

        assertTrue(js("showModule", "Login", mapOf("tab" to "phone")).isResolved)
        assertTrue("Login" in mgr.runningApplications && ShadowDialog.getLatestDialog().isShowing)
        js("hideModule", "Login", null)
        assertFalse("Login" in mgr.runningApplications || ShadowDialog.getLatestDialog().isShowing)

        js("showPortrait", "Pay", mapOf("orientation" to 1.0))
        // The started Intent is built into a real Activity so the requested orientation, 1 from
        // the orientation option, can be checked.
        val page = Robolectric.buildActivity(ReactFullScreenActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue("Pay" in mgr.runningApplications)
        assertEquals(1, page.requestedOrientation)
        js("hideModule", "Pay", null)
        assertTrue(page.isFinishing)

        // FoundationModule returns no promise, so after finishActivity the test runs idle by hand
        // before checking the page.
        mgr.callJsMethod("FoundationModule", "navToActivity", "Shop", 0.0)
        val shop = Robolectric.buildActivity(ReactFoundationActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue("Shop" in mgr.runningApplications)
        mgr.callJsMethod("FoundationModule", "finishActivity")
        idle.run()
        assertTrue(shop.isFinishing)
    }

    @Test
    fun aModuleShownTwiceClosesWholeAndOneInItsOwnPageAnswers() {
        val (_, mgr) = RnStart.start()
        val idle = Runnable { RnStart.idle() }
        fun js(method: String, vararg args: Any?) = (mgr.callJsMethod("TSRNViewControllerBridge", method, *args) as PromiseImpl).apply { await(2000, idle) }

        js("showModule", "Login", mapOf("tab" to "phone"))
        // Showing Login twice and hiding it once leaves no dialog showing, so hideModule closes
        // the module as a whole.
        js("showModule", "Login", mapOf("tab" to "mail"))
        js("hideModule", "Login", null)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // With isOpenNewActivity the module opens in its own page, and the promise still resolves.
        assertTrue(js("showModule", "Bag", mapOf("isOpenNewActivity" to true)).isResolved)
    }
}
