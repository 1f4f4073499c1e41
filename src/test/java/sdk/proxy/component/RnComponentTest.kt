/*
 * Boots the whole app once per test JVM through RnStart and then checks the React instance it
 * leaves running. RnStart.start treats a null UnityPlayer.currentActivity as "not started yet".
 * Once that activity is set, a later call only drains the main looper and returns the existing
 * activity with rnComponent's current manager. The single test checks four things in turn. Every
 * expected native module and view manager is registered, and "main" runs from an
 * index.android.bundle file. An SDK message reaches JS as sendYCEvent, and after_doinit sets the
 * provider flag. Finally, replaceBundles leaves a different manager running.
 */
package sdk.proxy.component

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.GF.framework.SDKProxyManager
import com.dratetor.router.extra.gen.component.rnComponent
import com.dratetor.router.launcher.Proxyer
import com.facebook.react.ReactInstanceManager
import com.jalvivel.foundation.utils.SpUtil
import com.sydatec.core.MainActivity
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The program's start, once per test JVM: the application's Proxyer calls (as HwyApplication makes
 * them), then MainActivity.
 */
object RnStart {
    fun start(): Pair<Activity, ReactInstanceManager> {
        // This null check is the only guard, so calls after the first skip attach, onCreate and
        // activity setup and share the first run's state.
        if (UnityPlayer.currentActivity == null) {
            val app = RuntimeEnvironment.getApplication()
            // attachBaseContext must come before applicationOnCreate, the order an Application
            // receives them in.
            Proxyer.instance.attachBaseContext(app)
            Proxyer.instance.applicationOnCreate()
            Robolectric.buildActivity(MainActivity::class.java).setup()
        }
        // Robolectric's main looper is paused, so anything startup posted there runs only when it
        // is drained here.
        idle()
        // The manager is read from rnComponent on every call rather than kept, so after a bundle
        // replacement this returns the new one.
        return UnityPlayer.currentActivity to rnComponent.reactInstanceManager
    }

    /**
     * Runs every task queued on the main looper whose time has come, including tasks those tasks
     * post.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The plain Application keeps the startup calls to the ones RnStart makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RnComponentTest {

    @Test
    fun hostRunsEveryPackageAndRelaysEvents() {
        val (activity, mgr) = RnStart.start()
        val modules = ("EventModule AccountInfoModule RoleInfoModule LogModule RNFSManager DeviceInfoModule GetInformationModule " +
            "ProjectInfoModule HttpModule RNCWebView RnCompModule ActivityModule RNCNetInfo FoundationModule RNViewShot " +
            "HwyToastModule ResourceModule EditTextModule SpModule SensorModule HwyToolModule ReflectModule SDCardFileModule " +
            "SystemPropModule TSRNDeviceInfoBridge TSRNHUDBridge TSRNToastBridge TSRNEventEmitterBridge TSRNUserDefaultsBridge " +
            "TSRNPersistenceBridge TSRNDeviceUtilBridge TSRNNetworkBridge TSRNEditTextBridge TSRNToolBridge TSRNToolboxBridge " +
            "TSRNAndroidPermissionBridge TSRNEmailBridge TSRNBatteryBridge TSRNDeviceCapsBridge TSRNPermissionBridge " +
            "TSRNDeviceVibratesBridge TSRNScreenShotBridge TSRNTaptapChannelBridge TSRNThirdSdkModule TSRNCollectBridge " +
            "GFSDKPatchEmitter TSRNViewControllerBridge TSRNCustomerBridge").split(" ")
        // The module name is the assertion message, so a failure names the missing module; a null
        // context fails earlier through the !! operator.
        modules.forEach { assertTrue(it, mgr.currentReactContext!!.catalystInstance.getNativeModule(it) != null) }
        assertTrue(mgr.viewManagers.map { it.name }.containsAll(("RNCWebView HwyProgressBar CustomRnEditTextVisPwd " +
            "CustomRnClearEditText RCTImageCapInset NativeImageView EditText LoadingDrawableView").split(" ")))
        // runningApplications lists the module names of root views started on the manager and not
        // unmounted.
        assertTrue("main" in mgr.runningApplications && mgr.jsBundleFile.endsWith("index.android.bundle"))

        // With the bridge plugin registered, game events go to JS as sendYCEvent.
        val json = """{"eventName":"doShare","eventData":{"title":"t"}}"""
        // The event may reach the manager on another thread, so the loop below polls every 10 ms
        // for up to 2 seconds and then asserts once more, turning a timeout into a test failure.
        SDKProxyManager.SendToSDKProxy(json)
        val end = System.currentTimeMillis() + 2000
        while (mgr.emittedEvents.none { it.name == "sendYCEvent" && it.data == json } && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(mgr.emittedEvents.any { it.name == "sendYCEvent" && it.data == json })

        // Plays JS calling EventModule.eventHandle with the after_doinit event and an empty
        // payload.
        mgr.callJsMethod("EventModule", "eventHandle", "after_doinit", "")
        assertTrue(SpUtil.getBooleanValue(activity, RnComponent.KEY_INSERT_PROVIDER, false))

        // An empty bundle list is enough to make rnComponent build a new manager; !== compares
        // identity, so returning the same instance would fail.
        Proxyer.instance.eventHandler("replaceBundles", "[]")
        val reloaded = rnComponent.reactInstanceManager
        assertTrue(reloaded !== mgr && "main" in reloaded.runningApplications)
    }
}
