/*
 * Checks that Proxyer forwards application, activity, init, login, role, exit and event-handler
 * calls to registered components. Recording components append a tag, often with an argument, to
 * the shared calls list. Registration happens once per JVM, guarded by a companion flag, and calls
 * is cleared before each test, so each expected list holds only that test's calls in order.
 */
package com.dratetor.router.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent
import com.dratetor.router.utils.Params
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Shared by both recording components, so one list shows the order of calls across them.
 */
val calls = mutableListOf<String>()

/**
 * Tags carry arguments such as the request code, the first permission, Params "k" and "level", so
 * assertions also check the values passed through.
 */
class RecordingComponent : ServiceComponent() {
    override fun attachBaseContext(context: Context) { calls += "attach" }
    override fun initApplication(params: Params) { calls += "initApplication" }
    override fun onApplicationConfigurationChanged(newConfig: Configuration) { calls += "appConfig" }
    override fun onTrimMemory(level: Int) { calls += "trim$level" }
    override fun onTerminate() { calls += "terminate" }
    override fun onCreate(activity: Activity, params: Params) { calls += "create" }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { calls += "result$requestCode" }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) { calls += "perm${permissions[0]}" }
    override fun onResume() { calls += "resume" }
    override fun onDestroy() { calls += "destroy" }
    override fun init(params: Params) { calls += "init${params["k"]}" }
    override fun createRole(params: Params) { calls += "createRole" }
    override fun enterGame(params: Params) { calls += "enterGame" }
    override fun levelChange(params: Params) { calls += "level${params["level"]}" }
    // The method registered below as the handler for event "echo".
    fun echo(text: String) = "echo:$text"
}

/**
 * The two login overloads get separate tags, so tests can see which one Proxyer picks.
 */
class RecordingChannel : ChannelServiceComponent() {
    override fun login() { calls += "login" }
    override fun login(params: Params) { calls += "loginParams" }
    override fun logout() { calls += "logout" }
    override fun exitGame() { calls += "channelExit" }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProxyerTest {
    private val proxyer = Proxyer.getInstance()

    @Before
    fun register() {
        // The components are companion singletons, and JUnit makes a new test instance per test.
        // Registering only on the first run keeps the same two components in the pool for every
        // test.
        if (!registered) {
            initComponent(component, 0)
            initComponent(channel, 1) // ahead of any channel a Mediator registers (priority 0)
            "echo;echo;java.lang.String;0;DEFAULT;text;echo".initEvent(component)
            registered = true
        }
        // Reset on each run because the exit test switches it to true.
        ProxyPool.instance.interruptedExitGame = { false }
        calls.clear()
    }

    @Test
    fun applicationLifecycleReachesComponents() {
        val app = RuntimeEnvironment.getApplication()
        proxyer.attachBaseContext(app)
        proxyer.applicationOnCreate()
        proxyer.applicationOnConfigurationChanged(Configuration())
        proxyer.onTrimMemory(5)
        proxyer.onTerminate()
        assertSame(app, ProxyPool.instance.application)
        // The calls list must match Proxyer's order exactly, and attachBaseContext also stores the
        // application in ProxyPool.
        assertEquals(listOf("attach", "initApplication", "appConfig", "trim5", "terminate"), calls)
    }

    @Test
    fun activityLifecycleReachesComponents() {
        // The activity is built but not set up, so only Proxyer's calls drive the component's
        // lifecycle.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        proxyer.onCreate(activity)
        proxyer.onActivityResult(7, 0, Intent())
        val permissions: Array<out String> = arrayOf("CAMERA")
        proxyer.onRequestPermissionsResult(1, permissions, intArrayOf(0))
        proxyer.onResume()
        proxyer.onDestroy()
        assertSame(activity, proxyer.context)
        assertEquals(listOf("create", "result7", "permCAMERA", "resume", "destroy"), calls)
        // 105 is the event code left by onDestroy, the last call made.
        assertEquals(105, component.currentEvent)
    }

    @Test
    fun initPassesParamsToComponents() {
        // The map is turned into Params, so "k" reaches init and is recorded as "initv".
        proxyer.init(mapOf("k" to "v"))
        assertEquals(listOf("initv"), calls)
        assertEquals(true, component.isInit)
    }

    @Test
    fun loginWithoutParamsCallsChannelLoginOnly() {
        // A null argument picks the channel's no-arg login, and a Params instance picks
        // login(params).
        proxyer.login(null)
        proxyer.login(Params())
        proxyer.logout()
        assertEquals(listOf("login", "loginParams", "logout"), calls)
    }

    @Test
    fun roleEventsReachComponents() {
        // Null params still reach the components, and the level 3 set on Params arrives as
        // "level3".
        proxyer.createRole(null)
        proxyer.enterGame(null)
        proxyer.levelChange(Params().apply { set("level", 3) })
        assertEquals(listOf("createRole", "enterGame", "level3"), calls)
    }

    @Test
    fun exitGameReachesExtraComponentsUnlessInterrupted() {
        // With interruptedExitGame false this call records "channelExit". The second call, after
        // it returns true, adds nothing.
        proxyer.exitGame()
        ProxyPool.instance.interruptedExitGame = { true }
        proxyer.exitGame()
        assertEquals(listOf("channelExit"), calls)
    }

    @Test
    fun eventHandlerRunsRegisteredEvent() {
        assertEquals("echo:hi", proxyer.eventHandler<String>("echo", "hi"))
        // An event with no registration yields the empty string.
        assertEquals("", proxyer.eventHandler("unknown"))
    }

    companion object {
        /**
         * JUnit makes a new instance of the class per test, so the flag and components live in the
         * companion to persist.
         */
        var registered = false
        val component = RecordingComponent()
        val channel = RecordingChannel()
    }
}
