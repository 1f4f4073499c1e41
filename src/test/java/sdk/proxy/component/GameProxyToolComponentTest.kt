/*
 * Checks that a fail event built by the game proxy tool reaches Unity as exactly one message. The
 * activity and its application are put into ProxyPool, and then the generated init functions
 * register the reflect and game-proxy components and fill their autowired fields. The main looper
 * is idled before UnityPlayer.messages is read, so that a message posted there is delivered first.
 */
package sdk.proxy.component

import android.app.Activity
import bjm.fastjson.JSON
import com.dratetor.router.extra.gen.component.initAutowiredGameProxyToolComponent
import com.dratetor.router.extra.gen.component.initGameProxyToolComponent
import com.dratetor.router.extra.gen.component.initReflectToolComponent
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.pool.ProxyPool
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GameProxyToolComponentTest {

    @Test
    fun eventReachesUnity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ProxyPool.instance.application = activity.application
        ProxyPool.instance.context = activity
        initReflectToolComponent()
        initGameProxyToolComponent()
        initAutowiredGameProxyToolComponent()
        // The shared message list is cleared so that single() sees only what this test sends.
        UnityPlayer.messages.clear()

        val tool = ToolHelper.gameProxyTool()!!
        tool.callUnity(tool.createEventWithFail("doPay", mapOf("orderId" to "7"), "unpaid").toString())
        ShadowLooper.idleMainLooper()

        val sent = UnityPlayer.messages.single()
        assertEquals("SDKProxyManager", sent[0])
        assertEquals("OnMsgFromSDKProxy", sent[1])
        // The message payload is JSON whose eventData holds code "101", the passed map under obj
        // and the fail text under msg.
        val event = JSON.parseObject(sent[2])
        assertEquals("doPay", event.getString("eventName"))
        val data = event.getJSONObject("eventData")
        assertEquals("101", data.getString("code"))
        assertEquals("7", data.getJSONObject("obj").getString("orderId"))
        assertEquals("unpaid", data.getString("msg"))
    }
}
