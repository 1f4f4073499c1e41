/*
 * Plays JS calling the account, role and info modules. It checks that the values reach the SDK
 * through SDKProxyManager.GetSDKValue, through ProxyPool's role info and through the modules' own
 * getValue promises. A second test compares the constants of ProjectInfoModule and
 * DeviceInfoModule with sdk.xml's values, Build's fields and ToolHelper's screen string.
 */
package sdk.proxy.component.react

import android.app.Application
import android.os.Build
import com.GF.framework.SDKProxyManager
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.pool.ProxyPool
import com.facebook.react.bridge.BaseJavaModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.proxy.component.react.RnTestSupport.call
import sdk.proxy.component.react.RnTestSupport.settled

/** The account, role, SDK value, project and device modules as JS calls them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoModulesTest {

    @Test
    fun accountRoleAndValuesSetFromJsReachTheSdk() {
        RnTestSupport.start()
        call("AccountInfoModule", "setUid", "u-42")
        // setExt takes a JSON string, and its access_token is read back below under the key
        // accessToken.
        call("AccountInfoModule", "setExt", """{"access_token":"at-1","refresh_token":"rt-1"}""")
        call("RoleInfoModule", "setRoleId", "r-7")
        // The time is passed as a string and comes back unchanged as one.
        call("GetInformationModule", "putInfo", "serverTime", "1700000000")
        assertEquals("u-42", SDKProxyManager.GetSDKValue("uid"))
        assertEquals("1700000000", SDKProxyManager.GetSDKValue("serverTime"))
        // settled waits up to 10 seconds for the promise, idling the main looper meanwhile, and
        // gives its value.
        assertEquals("at-1", settled(call("AccountInfoModule", "getValue", "accessToken")))
        assertEquals("r-7", ProxyPool.getInstance().roleInfo.roleId)
        assertEquals("r-7", settled(call("RoleInfoModule", "getValue", "roleId")))
    }

    @Test
    fun projectAndDeviceConstantsMatchSdkXmlAndTheDevice() {
        val modules = RnTestSupport.start().currentReactContext!!.catalystInstance
        // The cast to BaseJavaModule gives access to the constants map a module exports to JS.
        val project = (modules.getNativeModule("ProjectInfoModule") as BaseJavaModule).constants
        // These are the values in the test app's sdk.xml; appId 100001 is also what
        // XmlToJsonComponentTest reads from that asset.
        assertEquals(listOf("taptap", "p6h5cncn", "local-app-key", "100001", "1.0.0", "cn"),
            listOf("channel", "appTitle", "appKey", "appId", "sdkVersion", "gameArea").map { project[it] })
        val device = (modules.getNativeModule("DeviceInfoModule") as BaseJavaModule).constants
        assertEquals(listOf(Build.MODEL, ToolHelper.screenTool()!!.screen, Build.VERSION.RELEASE, Build.BRAND),
            listOf("model", "screen", "sysVersion", "brand").map { device[it] })
    }
}
