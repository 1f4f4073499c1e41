/*
 * Calls JS bridge modules through a ReactInstanceManager built under Robolectric. start()
 * registers the components through their generated init functions, builds a host with the bridge,
 * channel and collect packages, and brings the React context up on the activity. Each bridge call
 * returns a promise, and settled() waits on it while idling the main looper. The tests cover
 * shared persistence, merging of the old account list, channel login and event collection.
 */
package com.ft.plugin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import com.dratetor.router.extra.gen.component.*
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import com.facebook.soloader.SoLoader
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
import sdkserver.SdkServer

/** The com.ft.plugin bridges as JS calls them, with their components registered by their Mediators. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FtBridgesTest {
    /**
     * Set by start() and read by later steps, such as the old-preferences and login tests.
     */
    private lateinit var activity: Activity

    private fun start(): ReactInstanceManager {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ProxyPool must point at the application before the components are initialised.
        ProxyPool.getInstance().context = activity.application
        ProxyPool.getInstance().application = activity.application
        initStringToolComponent(); initAppToolComponent(); initSpToolComponent(); initProjectToolComponent()
        initBridgeComponent(); initTSRNCollectComponent(); initAutowiredAppToolComponent()
        // SoLoader must be initialised before the React host is created.
        SoLoader.init(activity.application, false)
        val host = object : ReactNativeHost(activity.application) {
            override fun getUseDeveloperSupport() = false
            override fun getPackages() = listOf<ReactPackage>(bridgeComponent.getReactPackage(),
                TaptapChannelPackage(), tSRNCollectComponent.getReactPackage())
        }
        // The context is created in the background and the host is resumed with the activity, so
        // bridge calls can run.
        return host.reactInstanceManager.also { it.createReactContextInBackground(); it.onHostResume(activity) }
    }

    /**
     * Waits up to 10 seconds, idling the main looper while waiting, and fails if the promise never
     * settles.
     */
    private fun settled(promise: Any?): PromiseImpl {
        promise as PromiseImpl
        assertTrue(promise.await(10_000) { shadowOf(Looper.getMainLooper()).idle() })
        return promise
    }

    /**
     * The loop stops at the deadline, then checks once more, so a condition that turns true at the
     * last moment still passes.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue("timed out", check())
    }

    @Test
    fun persistenceSetIsReadByBothBridges() {
        val mgr = start()
        settled(mgr.callJsMethod("TSRNPersistenceBridge", "set", "coins", 42, 0))
        // Both bridges return what the persistence bridge set, so they read the same store.
        assertEquals(42, settled(mgr.callJsMethod("TSRNPersistenceBridge", "get", "coins", 0)).value)
        assertEquals(42, settled(mgr.callJsMethod("TSRNUserDefaultsBridge", "get", "coins")).value)
    }

    @Test
    fun keysSharingAPrefixAndRetypedKeysStayApart() {
        val mgr = start()
        settled(mgr.callJsMethod("TSRNUserDefaultsBridge", "set", "user", "ann"))
        settled(mgr.callJsMethod("TSRNUserDefaultsBridge", "set", "user_id", "7"))
        // Removing "user" must leave "user_id", which shares its prefix.
        settled(mgr.callJsMethod("TSRNUserDefaultsBridge", "remove", "user"))
        assertEquals("7", settled(mgr.callJsMethod("TSRNUserDefaultsBridge", "get", "user_id")).value)
        settled(mgr.callJsMethod("TSRNPersistenceBridge", "set", "level", "one", 0))
        settled(mgr.callJsMethod("TSRNPersistenceBridge", "set", "level", 2, 0))
        // After "level" is rewritten with an Int, reading it returns the Int 2, not the earlier
        // String.
        assertEquals(2, settled(mgr.callJsMethod("TSRNPersistenceBridge", "get", "level", 0)).value)
    }

    @Test
    fun oldAccountListIsMergedAtStart() {
        start()
        val old = activity.getSharedPreferences("BJMGF_NEW_SDK_USER", Context.MODE_PRIVATE)
        // The old store keys each account by uid and holds its token and time.
        old.edit().putString("u1", """{"uid":"u1","pp":"old-acc","token":"t1","time":"1600000000"}""").commit()
        UserDefaultsSpUtils.setString("userList_new_L", """[{"kPassportInfoUid":"u2","kPassportInfoTime":"1700000000"}]""")
        bridgeComponent.beforeOnCreate(Params())
        // The merge runs off the calling thread, so the test polls until the old store has been
        // emptied.
        waitFor { old.all.isEmpty() }
        val list = bjm.fastjson.JSON.parseArray(UserDefaultsSpUtils.getString("userList_new_L"), NewAccountBean::class.java)
        // The account already in the new list stays first and the old one is appended after it,
        // keeping its token.
        assertEquals(listOf("u2", "u1"), list.map { it.kPassportInfoUid })
        assertEquals("t1", list[1].kPassportInfoToken)
    }

    /**
     * Starts login, idles so the dialog appears, clicks its login button, then waits for the
     * promise.
     */
    private fun signIn(mgr: ReactInstanceManager): PromiseImpl {
        val promise = mgr.callJsMethod("TSRNTaptapChannelBridge", "sdkLogin")
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(
            com.ft.plugin.channel.taptap.R.id.login_taptap)!!.performClick()
        return settled(promise)
    }

    @Test
    fun sdkLoginResolvesWithTheTapTapAccountAndRejectsOnCancel() {
        val mgr = start()
        mgr.callJsMethod("TSRNTaptapChannelBridge", "sdkInit", "client-1", "token-1")
        shadowOf(Looper.getMainLooper()).idle()
        try {
            // With this property set, login resolves. Once it is cleared, the same flow rejects
            // with code "-2". The finally block clears it so other tests never see it.
            System.setProperty("taptap.openid", "open-7")
            val ok = signIn(mgr)
            assertTrue(ok.isResolved)
            assertEquals(com.taptap.sdk.login.TapTapLogin.getCurrentTapAccount()!!.accessToken!!.macKey,
                (ok.value as ReadableMap).getString("passport"))
            settled(mgr.callJsMethod("TSRNTaptapChannelBridge", "sdkLogout"))
            System.clearProperty("taptap.openid")
            val cancelled = signIn(mgr)
            assertFalse(cancelled.isResolved)
            assertEquals("-2", cancelled.code)
        } finally {
            System.clearProperty("taptap.openid")
        }
    }

    @Test
    fun collectEventReachesTheCollectionServer() {
        // A local collection server on port 18765. It is stopped in finally so a failing wait does
        // not leave the port bound.
        val server = SdkServer.standard(18765)
        server.start()
        try {
            start().callJsMethod("TSRNCollectBridge", "startCollectEvent")
            // Collection is sent asynchronously, so the test polls until a "_s.gif" request has
            // arrived.
            waitFor { server.received("_s.gif").isNotEmpty() }
        } finally {
            server.stop()
        }
    }
}
