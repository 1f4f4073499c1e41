/*
 * Runs the app's real start, with the manifest's application installing the SDK. The test checks
 * how many components are registered, the config value, the global provider and its context. It
 * then drives MainActivity and the application through lifecycle steps, checking after each one
 * that every non-ad service component holds the same last event code.
 */
package com.dratetor.router.core

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import com.GF.framework.SDKProxyManager
import com.dratetor.router.component.AdServiceComponent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.facebook.react.ReactInstanceManager
import com.jalvivel.foundation.provider.GlobalProvider
import com.splash.policy.R
import com.sydatec.core.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The app's start as Android runs it: the manifest's HwyApplication installs the SDK, MainActivity starts it. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun everyComponentIsRegisteredAndGetsTheLifecycleFromTheManifestsStart() {
        val app = RuntimeEnvironment.getApplication() as HwyApplication
        val pool = ComponentPool.getInstance()
        assertEquals(47, pool.allComponents.toSet().size) // one per init…Component() of ServiceLoader.init
        assertEquals("taptap", SDKProxyManager.GetSDKValue("ChannelCode")) // sdk.xml read
        app.contentResolver.acquireContentProviderClient("${app.packageName}.globalprovider")!!.close() // the manifest's provider
        assertEquals(app, GlobalProvider.getApplicationContext())
        val services = pool.serviceComponents.filter { it !is AdServiceComponent } // ad ones stay off unless sdk.xml's plugins turn them on
        // Keeps only components whose last event differs from the first one's, so an empty map
        // means all of them agree.
        fun events() = services.associate { it.javaClass.name to it.currentEvent }.filterValues { it != services[0].currentEvent }
        assertEquals(0, services[0].currentEvent) // initApplication, after attachBaseContext
        assertEquals(emptyMap<String, Int>(), events())

        val game = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The React instance manager comes from whichever component is registered under
        // ReactHelperProtocol's canonical name.
        val react = (pool.getComponent(ReactHelperProtocol::class.java.canonicalName!!) as ReactHelperProtocol).reactInstanceManager as ReactInstanceManager
        assertEquals(listOf("main"), react.runningApplications) // RnComponent.onCreate started the React root
        assertTrue(react.emittedEvents.any { "doSplash" in it.data.toString() }) // doSplash, relayed to JS
        val end = System.currentTimeMillis() + 10_000 // and to SplashComponent: the policy comes up
        // Advances the main looper in 50 ms steps until the policy dialog's content view exists,
        // and fails after 10 seconds.
        while (ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.policy_content_txt) == null) {
            assertTrue("no policy", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Each step is paired with the event code the first service component must hold
        // afterwards. The order follows valid activity transitions: pause before stop, restart
        // after stop, resume last. For example, after game.pause() the code is 107.
        for ((step, code) in listOf<Pair<() -> Any, Int>>({ game.pause() } to 107, { game.stop() } to 109,
            { game.restart() } to 108 /* onRestart, then onStart */, { game.resume() } to 111,
            { game.configurationChange(Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }) } to 103, { game.get().onBackPressed() } to 106,
            { app.onLowMemory() } to 3, { app.onTrimMemory(20) } to 5, { app.onTerminate() } to 4)) {
            step()
            assertEquals(code, services[0].currentEvent)
            // After each step every other non-ad component must report the same code as the first.
            assertEquals(emptyMap<String, Int>(), events())
        }
    }
}
