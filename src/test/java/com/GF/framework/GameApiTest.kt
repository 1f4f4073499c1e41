/*
 * Robolectric tests that drive the SDK the way a game would. Each test sends named calls through
 * the Game helpers and checks the JSON answers, the requests the local SdkServer records, and
 * TapTap login and payment state. The first @Before run, guarded by the static started flag,
 * registers a RoleRecorder, attaches the SDK, starts the server and keeps the doInit answer. Every
 * test then gets a fresh Activity, a logged-out user, openid player-1 and an empty Unity message
 * list. Companion state outlives each test, so tests compare counts before and after rather than
 * absolute sizes.
 */
package com.GF.framework

import android.app.Activity
import android.app.Application
import android.view.View
import bjm.fastjson.JSONObject
import com.dratetor.router.component.Game.answer
import com.dratetor.router.component.Game.await
import com.dratetor.router.component.Game.send
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.utils.Params
import com.garlatra.ycsdk.YCSDK
import com.ft.plugin.channel.taptap.R
import com.taptap.sdk.login.TapTapLogin
import com.taptap.sdk.payment.TapTapPayment
import com.unity3d.player.UnityPlayer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sdkserver.SdkServer

/**
 * Records only which role hooks fired, in order, so a test can check how updateRoleInfo names map
 * to hooks.
 */
class RoleRecorder : ServiceComponent() {
    val events = mutableListOf<String>()
    override fun createRole(params: Params) { events += "createRole" }
    override fun enterGame(params: Params) { events += "enterGame" }
    override fun levelChange(params: Params) { events += "levelChange" }
}

/** The game's calls through SDKProxyManager, answered to the Unity stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameApiTest {

    @Before
    fun start() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        if (!started) {
            // Registered once, before the SDK is attached, so every test shares this recorder and
            // its events list keeps growing across tests.
            initComponent(roles, 0)
            SDKProxyManager.attachBaseContext(activity.application, activity)
            server.start()
            SDKProxyManager.setActivity(activity)
            UnityPlayer.messages.clear()
            YCSDK.getInstance().init() // the typed call a game makes first
            // The init answer is taken once and kept for initAnswersSuccess, since the started
            // flag stops later runs from initialising again.
            initAnswer = answer("doInit")
            started = true
        }
        // Set on every run because Robolectric builds a new Activity per test, so the SDK uses
        // this test's Activity rather than the last one's.
        SDKProxyManager.setActivity(activity)
        TapTapLogin.logout()
        // Tests that change openid or the compliance code rely on this reset to leave the next
        // test unaffected.
        System.setProperty("taptap.openid", "player-1")
        System.clearProperty("taptap.compliance")
        UnityPlayer.messages.clear()
        Thread.sleep(1600) // the taps of one test are not "fast" after the last test's
    }

    @Test
    fun initAnswersSuccess() {
        assertEquals("100", initAnswer.getString("code"))
        assertEquals("initSdk_Success", initAnswer.getString("msg"))
    }

    @Test
    fun loginReturnsTheAccountOfTheTapTapUser() {
        send("doLogin")
        // The sign-in dialog opens in response to doLogin, and tapping its button is what lets the
        // login answer arrive.
        tapTapSignIn()
        val data = answer("doLogin")
        assertEquals("100", data.getString("code"))
        val passport = TapTapLogin.getCurrentTapAccount().accessToken.macKey
        assertEquals(passport, data.getJSONObject("obj").getString("passport"))
        // The passport the game receives is the account's macKey, and the same value goes to
        // login.do as pport.
        assertEquals(passport, server.received("login.do").last().param("pport"))
    }

    @Test
    fun cancelledOrRefusedLoginFails() {
        // An empty openid makes sign-in end as a cancel, answered 101. A compliance code of 1030
        // then yields the minor-player message.
        System.setProperty("taptap.openid", "")
        send("doLogin")
        tapTapSignIn()
        assertEquals("101|取消登录", answer("doLogin").let { it.getString("code") + "|" + it.getString("msg") })
        System.setProperty("taptap.openid", "player-2")
        System.setProperty("taptap.compliance", "1030")
        // Without this pause the second doLogin would come too soon after the first and be dropped
        // as a fast tap.
        Thread.sleep(1600)
        send("doLogin")
        tapTapSignIn()
        assertEquals("101|taptap 未成年人当前无法进行游戏", answer("doLogin").let { it.getString("code") + "|" + it.getString("msg") })
    }

    @Test
    fun payCreatesTheOrderAndAnswersTheBilling() {
        // The payment order list is shared across tests, so its size is read first and compared as
        // orders + 1.
        val orders = TapTapPayment.orders.size
        send("doPay", pay("6"))
        // The first pay answers 101, yet the server has still received a createOrder with cash 6
        // and shopId taken from productId, and one TapTap order has been added.
        assertEquals("101", answer("doPay").getString("code"))
        assertEquals("6|gem6", server.received("createOrder.do").last().let { it.param("cash") + "|" + it.param("shopId") })
        assertEquals(orders + 1, TapTapPayment.orders.size)

        Thread.sleep(1600)
        // After payNext the second pay answers 100. Its orderNo is the latest TapTap order, which
        // begins with SO.
        TapTapPayment.payNext()
        send("doPay", pay("6"))
        val paid = answer("doPay")
        assertEquals("100", paid.getString("code"))
        assertEquals(TapTapPayment.orders.last(), paid.getJSONObject("obj").getString("orderNo"))
        assertTrue(TapTapPayment.orders.last().startsWith("SO"))
    }

    @Test
    fun payWithoutAmountIsRefusedAndFastTapsAreDropped() {
        val before = server.received("createOrder.do").size
        val orders = TapTapPayment.orders.size
        // Two pays in quick succession: the empty amount brings the toast, one createOrder reaches
        // the server, no TapTap order is added and the game gets no message.
        send("doPay", pay(""))
        send("doPay", pay("6"))
        await { ShadowToast.getTextOfLatestToast() == "amount is empty" }
        assertEquals(before + 1, server.received("createOrder.do").size)
        assertEquals(orders, TapTapPayment.orders.size)
        assertTrue(UnityPlayer.messages.isEmpty())
    }

    @Test
    fun logoutRoleEventsAndExitReachTheGame() {
        send("doLogout")
        assertEquals("100", answer("doLogout").getString("code"))
        // CreateRole maps to createRole, EnterGame to enterGame and statistic_level_event to
        // levelChange. takeLast(3) ignores events earlier tests left.
        for (name in listOf("CreateRole", "EnterGame", "statistic_level_event")) send("updateRoleInfo", JSONObject().fluentPut("Name", name))
        send("doExit")
        assertEquals("100", answer("doExit").getString("code"))
        assertEquals(listOf("createRole", "enterGame", "levelChange"), roles.events.takeLast(3))
    }

    private fun pay(cash: String) = JSONObject().fluentPut("cash", cash).fluentPut("productId", "gem6").fluentPut("count", "1")
        .fluentPut("orderNo", "g-1").fluentPut("roleId", "r1").fluentPut("serverId", "s1")

    /** Plays the player tapping the TapTap button of the sign-in page. */
    private fun tapTapSignIn() {
        // Polls because the dialog may appear only after send has returned.
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.login_taptap)!!.performClick()
    }

    companion object {
        var started = false
        lateinit var initAnswer: JSONObject
        val roles = RoleRecorder()
        /**
         * One server on port 18765 serves every test and is stopped once, after the class.
         */
        val server: SdkServer = SdkServer.standard(18765)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
