/*
 * Robolectric tests of the start-up flow. MainActivity shows a policy dialog, which comes from the
 * local SdkServer or from built-in text when the server is down. Agreeing shows a splash, and the
 * outcome reaches the game as events. startGame must run first: it resets UnityPlayer's recorded
 * messages, builds the activity and waits for the dialog, and the text, click and dialogView
 * helpers read the latest dialog from there. Links from the policy and the customer-service bridge
 * start web-page activities. These are built from the intent the game started, then rotated and
 * driven through their toolbars. The server lives in the companion and is shared by all tests.
 */
package com.quareria

import android.app.Activity
import android.app.AlertDialog
import android.content.res.Configuration
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bjm.fastjson.JSON
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.ft.plugin.TSRNCustomerBridge
import com.ft.plugin.thirdsdk.TSRNThirdSdkModule
import com.obbedex.common.webview.FTWebviewActivity
import com.splash.policy.R
import com.sydatec.core.MainActivity
import com.unity3d.player.UnityPlayer
import sdk.proxy.component.react.module.EventModule
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.zaltador.ftintelligentservicelibrary.FTIntelligentServiceActivity
import sdkserver.SdkServer
import java.time.Duration
import com.obbedex.common.webview.R as WebR
import org.zaltador.ftintelligentservicelibrary.R as ServiceR

/** The start-up policy and splash (doSplash at the game's start), and the web pages it opens. */
@RunWith(RobolectricTestRunner::class)
class PolicySplashTest {
    private lateinit var game: Activity

    @Test
    fun agreeingThePolicyShowsTheSplashThenTellsTheGame() {
        startGame()
        assertTrue(text(R.id.policy_content_txt).contains("欢迎来到游戏"))
        click(R.id.negativeButton) // the button labelled with confirmButton
        // Waits for the latest dialog to be showing with an ImageView as the first child of its
        // content view.
        await { ShadowDialog.getLatestDialog().let { it.isShowing && it.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) is ImageView } }
        await { "sdkSplashFinished" in events() }
        // Exactly these two events, in this order, and the splash dialog is closed afterwards.
        assertEquals(listOf("policyResult", "sdkSplashFinished"), events())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun withoutTheServerTheLocalPolicyIsShown() {
        // The server is shared, so it is restarted in finally for the tests that follow.
        server.stop()
        try {
            startGame()
            // Only the built-in text is shown, not the server's welcome text.
            assertTrue(text(R.id.policy_content_txt).let { "请阅读" in it && "欢迎" !in it })
        } finally {
            server.start()
        }
    }

    @Test
    fun decliningKeepsThePolicyUpAndTheGameWaiting() {
        startGame()
        click(R.id.positiveButton) // the button labelled with cancelButton
        assertEquals("需要您同意后，我们才可以为您提供服务~", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Even after two seconds of looper time, declining has sent the game nothing.
        idle(2000)
        assertTrue(events().isEmpty())
    }

    /** The game's UI runs in React Native: its JS reports the logout, then asks before logging in. */
    @Test
    fun afterLogoutLoginShowsThePolicyAgainFirst() {
        startGame()
        click(R.id.negativeButton)
        await { "sdkSplashFinished" in events() }
        // After the logout report and the before_doLogin event, the policy dialog is up again.
        TSRNThirdSdkModule(ReactApplicationContext(game)).callPrivacyPolicyAfterLogout()
        EventModule(ReactApplicationContext(game)).eventHandle("before_doLogin", "")
        assertEquals("个人信息保护政策", text(R.id.policy_title_txt))
        click(R.id.negativeButton)
        // Agreeing this time records logoutStatus "0" in the ft_sdk_info preferences.
        assertEquals("0", game.getSharedPreferences("ft_sdk_info", 0).getString("logoutStatus", ""))
    }

    @Test
    fun aPolicyLinkOpensItsPageWithBackForwardReloadAndQuit() {
        startGame()
        val content = dialogView().findViewById<TextView>(R.id.policy_content_txt)!!
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)[1].onClick(content)
        val url = "http://127.0.0.1:18765/policy/page.html?doc=privacy"
        // The page is built from the intent the game started, then turned to landscape.
        val page = Robolectric.buildActivity(FTWebviewActivity::class.java, shadowOf(game).nextStartedActivity).setup().also(::rotate).get()
        val webView = page.findViewById<LinearLayout>(WebR.id.layout_webview)!!.getChildAt(0) as WebView
        val web = shadowOf(webView)
        assertEquals(url, web.lastLoadedUrl)
        // A fake two-entry history, then the load callbacks and the link load, so the toolbar can
        // refresh its back state.
        web.pushEntryToHistory(url)
        web.pushEntryToHistory("$url-more")
        web.performSuccessfulPageLoadClientCallbacks()
        webView.loadUrl("$url-more") // the page's link
        idle(100)
        assertTrue(page.findViewById<View>(WebR.id.iv_toolbar_back)!!.isEnabled)
        for (id in listOf(WebR.id.iv_toolbar_back, WebR.id.iv_toolbar_forward, WebR.id.iv_toolbar_reload)) page.findViewById<View>(id)!!.performClick()
        // Back, forward and reload each reached the WebView exactly once.
        assertEquals(listOf(1, 1, 1), listOf(web.goBackInvocations, web.goForwardInvocations, web.reloadInvocations))
        // Records whether the page chose to proceed past the certificate error.
        val ssl = object : SslErrorHandler() {
            var proceeded = false
            override fun proceed() { proceeded = true }
            override fun cancel() {}
        }
        webView.webViewClient.onReceivedSslError(webView, ssl, SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, url))
        // Even after the alert's positive button is pressed, proceed must not have been called.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(100)
        assertFalse("a page with an untrusted certificate went on loading", ssl.proceeded)
        page.findViewById<View>(WebR.id.layout_toolbar_quit_img)!!.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theCustomerServicePageOpensItsUrlAndClosingAnswersTheCaller() {
        startGame()
        val url = "http://127.0.0.1:18765/policy/page.html?doc=service"
        val promise = PromiseImpl()
        // The bridge opens the service page; the promise stays open until the page is quit and is
        // resolved then.
        TSRNCustomerBridge(ReactApplicationContext(game)).openIntelligentServiceWithUrl(url, "#314057", "1", promise)
        val page = Robolectric.buildActivity(FTIntelligentServiceActivity::class.java, shadowOf(game).nextStartedActivity).setup().also(::rotate).get()
        assertEquals(url, shadowOf(page.findViewById<LinearLayout>(ServiceR.id.layout_webview)!!.getChildAt(0) as WebView).lastLoadedUrl)
        assertFalse(promise.isDone)
        page.findViewById<View>(ServiceR.id.layout_toolbar_quit_img)!!.performClick()
        assertTrue(page.isFinishing && promise.isResolved)
    }

    /** The game's start: the activity Android starts, which sends doSplash; the policy comes up. */
    private fun startGame() {
        // Clears UnityPlayer's static state so nothing from an earlier test counts.
        UnityPlayer.currentActivity = null
        UnityPlayer.messages.clear()
        game = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Returns only once the policy dialog is showing.
        dialogView()
    }

    /** Turns the page to landscape; its layout settles (each page lays itself out again once). */
    private fun rotate(page: ActivityController<out Activity>) {
        page.configurationChange(Configuration(page.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        val looper = shadowOf(Looper.getMainLooper())
        // Runs at most 100 main-looper tasks; a looper still busy after that fails the assertion
        // below.
        repeat(100) { if (!looper.isIdle) looper.runOneTask() }
        assertTrue("the page keeps laying itself out", looper.isIdle)
    }

    private fun dialogView(): View {
        // Compared with true, since the let yields null while no dialog exists.
        await { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.policy_content_txt) != null } == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    private fun text(id: Int) = dialogView().findViewById<TextView>(id)!!.text.toString()

    private fun click(id: Int) {
        dialogView().findViewById<View>(id)!!.performClick()
        // Lets the work posted by the click run.
        idle(100)
    }

    /** The names of the events the game got, splash and policy ones only. */
    private fun events() = UnityPlayer.messages.map { JSON.parseObject(it[2]).getString("eventName") }
        .filter { it in listOf("policyResult", "sdkSplashFinished") }

    /**
     * Advances the paused main looper's clock by ms, running whatever falls due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Waits at most 10 seconds of real time, and each round gives the looper 50 ms of its time and
     * background threads 20 ms of real time.
     */
    private fun await(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(50)
            Thread.sleep(20)
        }
    }

    companion object {
        /**
         * Starts when the test class is initialized, once for every test in it.
         */
        val server: SdkServer = SdkServer.standard(18765).start()

        /**
         * JvmStatic exposes the method as the static one JUnit needs for AfterClass.
         */
        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
