/*
 * Game holds the game's side of these tests: start installs the SDK once per JVM and sets the
 * current activity, send wraps an event as JSON for SDKProxyManager, and answer polls the messages
 * captured for Unity. Tests must call start before send, since start clears the message log.
 * SdkValuesTest then covers value lookups by key, stored values, unregistered keys and events, and
 * name-based spreading of event parameters.
 */
package com.dratetor.router.component

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import bjm.fastjson.JSON
import bjm.fastjson.JSONObject
import com.GF.framework.SDKProxyManager
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent
import com.garlatra.ycsdk.YCSDK
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import sdk.roundtable.RoundTable

/** The game's side: the SDK installed once per JVM, ServiceLoader registering every Mediator. */
object Game {
    /**
     * Keeps attachBaseContext to the first start in the JVM. Later starts only swap in the new
     * activity.
     */
    private var started = false

    /**
     * Each call builds a fresh, fully set-up activity and clears captured messages, so replies
     * from an earlier test cannot match.
     */
    fun start(): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        if (!started) {
            SDKProxyManager.attachBaseContext(activity.application, activity)
            started = true
        }
        SDKProxyManager.setActivity(activity)
        UnityPlayer.messages.clear()
        return activity
    }

    /**
     * Sends {"eventName": event, "eventData": data}. With no data the payload's eventData is the
     * empty string.
     */
    fun send(event: String, data: Any = "") =
        SDKProxyManager.SendToSDKProxy(JSONObject().fluentPut("eventName", event).fluentPut("eventData", data).toString())

    /** The eventData of the first message to Unity with that event name. */
    fun answer(event: String): JSONObject {
        var found: JSONObject? = null
        // Keeps the first matching message in capture order. Once one is found, every captured
        // message is cleared, including unrelated ones.
        await {
            found = messages().firstOrNull { it.getString("eventName") == event }
            found != null
        }
        UnityPlayer.messages.clear()
        return found!!.getJSONObject("eventData")
    }

    /**
     * Each captured message is an array whose third element holds the JSON payload.
     */
    fun messages() = UnityPlayer.messages.toList().map { JSON.parseObject(it[2]) }

    /**
     * Polls for up to 10 seconds. Each round idles the main looper so posted handlers run, then
     * sleeps 20 ms so background threads can progress. assertTrue fails the test once the deadline
     * passes.
     */
    fun await(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

/**
 * Records both arguments as "first|second", so the test can see which JSON field reached which
 * parameter.
 */
class TwoParams : ServiceComponent() {
    var got = ""
    fun both(first: String, second: String) { got = "$first|$second" }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkValuesTest {

    @Test
    fun getSdkValueAnswersWhatTheSdkComputesUnderTheGamesKeys() {
        // The external storage gets 524288 total blocks and 262144 available, a 2:1 ratio that the
        // "2.0|1.0" assertion mirrors.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 512 * 1024, 0, 256 * 1024)
        val activity = Game.start()
        // Level 21 on a scale of 50 is 21 * 100 / 50 = 42, the percentage awaited below.
        activity.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50))
        Game.send("doInit", JSONObject())
        assertEquals("taptap", SDKProxyManager.GetSDKValue("ChannelCode"))
        assertEquals("100001", RoundTable.getString("BugFlyID"))
        assertEquals("2.0|1.0", YCSDK.getInstance().getSDTotalSize() + "|" + YCSDK.getInstance().getSDAvailableSize())
        // The battery level is polled rather than read once, since it may become available only
        // after posted work runs.
        Game.await { YCSDK.getInstance().getBatteryLevel() == "42" }
    }

    @Test
    fun setSdkValueStoresValuesThatTheRoleInfoAndLaterGetsShow() {
        Game.start()
        // The value set through SetSDKValue and the one set through RoundTable both land in the
        // same role info.
        SDKProxyManager.SetSDKValue("RoleName", "Hero")
        RoundTable.setString("ServerID", "s7")
        assertEquals("Hero|s7", ProxyPool.getInstance().roleInfo.run { "$name|$serverId" })
        SDKProxyManager.SetSDKValue("GameArea", "sea")
        assertEquals("sea", SDKProxyManager.GetSDKValue("AreaInfo"))
        // Stays "0" until InitCrashReport is set.
        assertEquals("0", SDKProxyManager.GetSDKValue("ReadyInitCrashReport"))
        SDKProxyManager.SetSDKValue("InitCrashReport", "1")
        assertEquals("1", SDKProxyManager.GetSDKValue("ReadyInitCrashReport"))
    }

    @Test
    fun keysAndEventsNoCodeRegistersAreLeftUnanswered() {
        Game.start()
        // An unknown key yields "" whether or not a second argument is given.
        assertEquals("", SDKProxyManager.GetSDKValue("NoSuchKey"))
        assertEquals("", SDKProxyManager.GetSDKValue("NoSuchKey", "v"))
        Game.send("doNoSuchEvent", JSONObject().fluentPut("a", "1"))
        Game.send("doSimulator")
        // The unknown event produces no reply, so once any message arrives, doSimulator's must be
        // the only one.
        Game.await { Game.messages().isNotEmpty() }
        assertEquals(listOf("doSimulator"), Game.messages().map { it.getString("eventName") })
    }

    @Test
    fun multiParameterEventsGetTheirParametersSpreadByName() {
        Game.start()
        val component = TwoParams()
        // The component is registered at priority 0 before its event, so the descriptor's method
        // can be found on it.
        initComponent(component, 0)
        // The descriptor names the event, the method, its parameter types and its comma-separated
        // parameter names. The JSON fields are matched by name: "second" is sent before "first",
        // yet the call still gets "a|b".
        initEvent("doBoth;both;java.lang.String,java.lang.String;0;DEFAULT;first,second;", component)
        Game.send("doBoth", JSONObject().fluentPut("second", "b").fluentPut("first", "a"))
        Game.await { component.got == "a|b" }
    }
}
