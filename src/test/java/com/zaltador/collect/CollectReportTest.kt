/*
 * Checks what ZaltadorCollect, AcquisitionTools, BJMCollectionReportApi and Utils send to a local
 * SdkServer, one request path per kind of report. setUp starts the server and sets a passport and
 * the SDK and app versions, and those values show up in the reports. tearDown stops the server and
 * clears the passport. Some tests wait a short time after the expected requests so that an extra,
 * unwanted request would be counted. Failed activations stored in SpUtil are re-sent at the next
 * colStart.
 */
package com.zaltador.collect

import android.app.Application
import android.os.Bundle
import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.bean.PassPort
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.utils.SpUtil
import com.zaltador.collect.game.BJMCollectionReportApi
import com.zaltador.collect.game.BJMCollectionReportSDK
import com.zaltador.collect.info.impl.ActivateInfo
import com.zaltador.collect.info.impl.GameLoginInfo
import com.zaltador.collect.tools.AcquisitionTools
import com.zaltador.collect.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdkserver.SdkServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectReportTest {
    /**
     * A var, since one test puts a new server here after stopping this one, and tearDown stops
     * whichever is current.
     */
    private var server = SdkServer.standard(18765)
    private val ctx: Application get() = RuntimeEnvironment.getApplication()
    private val tools = AcquisitionTools.getInstance()
    /**
     * Activation values p1, ch1 and ad1, plus the SDK version, which the first assertion finds in
     * the request.
     */
    private fun activate() = ZaltadorCollect.getInstance().collectActivate(ctx, ActivateInfo("p1", "ch1", "ad1", "", "3.1"))

    @Before
    fun setUp() {
        server.start()
        // The uid and account of this passport are the u1 and acc1 found in later reports.
        BaseSdkTools.getInstance().currentPassPort = PassPort().apply { uid = "u1"; pp = "acc1" }
        AppInfoData.setSdkVersion("3.1")
        AppInfoData.setAppVersion("1.0")
    }

    @After
    fun tearDown() {
        server.stop()
        BaseSdkTools.getInstance().currentPassPort = null
    }

    @Test
    fun activationIsSentOncePerAppVersion() {
        activate()
        assertEquals("p1|ch1|ad1|3.1|1.0", server.await("_a.gif")[0].p("a", "si", "ad", "sv", "v"))
        // The same app version sends no second activation, but version 1.1 does, so exactly two
        // arrive.
        activate()
        AppInfoData.setAppVersion("1.1")
        activate()
        server.await("_a.gif", 2)
        // Gives a stray third request time to arrive before counting.
        Thread.sleep(300)
        assertEquals(2, server.received("_a.gif").size)
    }

    @Test
    fun failedActivationIsKeptAndSentAtNextStart() {
        server.stop()
        // With no server, the failed activation request is kept under activefaillocaldata.
        activate()
        assertTrue(waitUntil { SpUtil.getStringValue(ctx, "activefaillocaldata", "").contains("_a.gif?") })
        server = SdkServer.standard(18765).start()
        // colStart re-sends the kept request, and the stored value is then cleared.
        tools.colStart(ctx)
        assertEquals("p1|ch1", server.await("_a.gif")[0].p("a", "si"))
        assertTrue(waitUntil { SpUtil.getStringValue(ctx, "activefaillocaldata", "").isEmpty() })
    }

    @Test
    fun startLoginRoleAndEventCarryTheirInput() {
        tools.colStart(ctx)
        tools.collectSDKLogin(ctx, "5")
        tools.createRole(ctx, "s1", "r1")
        tools.collectGameLogin(ctx, GameLoginInfo("u1", "s1", "r1", "mage"))
        tools.collectEventFull(ctx, "ed1", "page1", "btn1", "http://h/p", "ppi1", "one1")
        assertEquals("u1|3.1", server.await("_s.gif")[0].p("p", "sv"))
        assertEquals(listOf("5|u1|-|acc1", "8|u1|r1|-"),
                server.await("_l.gif", 2).map { it.p("lt", "p", "r", "an") }.sorted())
        assertEquals("u1|s1|r1", server.await("_c.gif")[0].p("p", "s", "r"))
        assertEquals("ed1|page1|btn1|http://h/p|ppi1|one1|3.1",
                server.await("_e.gif")[0].p("ed", "ep", "eb", "au", "ppi", "eone", "sv"))
    }

    @Test
    fun networkErrorAndTimingGoIntoTheirFields() {
        tools.collectNetWorkError(ctx, "login", "502", "http://h/api", "bad gateway")
        tools.collectNetWorkConsume(ctx, "cap1", "u1", 1024)
        val sent = server.await("_b.gif", 2).map { it.p("et", "at", "au", "ae", "ei", "ct") }.sorted()
        // Both reports go to the same path and are sorted the same way; a dash marks a field the
        // call gave no value for.
        assertEquals(listOf("-|cap1|u1||-|1024", "sdk03|login|http://h/api|502|bad gateway|-"), sent)
    }

    @Test
    fun gameStepsAreSentOncePerInstallWhileTheSwitchIsOn() {
        // Clears BJMCollectionReportSDK's static singleton, so it is built again and sees the
        // meta-data set next.
        BJMCollectionReportSDK::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        shadowOf(ctx.packageManager).getInternalMutablePackageInfo(ctx.packageName).applicationInfo!!.metaData =
                Bundle().apply { putString("local_collection_sdk", "cn") }
        BJMCollectionReportApi.sendCollectEvent(ctx, 3, """{"v":"1.2","epa":"x","ec":"e1","em":"m1"}""")
        assertEquals("4|3|1.2|x|e1|m1", server.await("_st.gif")[0].p("et", "ep", "v", "epa", "ae", "ei"))
        // A repeated step 3 is not sent; step 7 is sent only once the switch is back on, so the
        // path sees exactly steps 3 and 7.
        BJMCollectionReportApi.sendCollectEvent(ctx, 3, "{}")
        BJMCollectionReportApi.setBJMCollectSwitch(ctx, false)
        BJMCollectionReportApi.sendCollectEvent(ctx, 7, "{}")
        BJMCollectionReportApi.setBJMCollectSwitch(ctx, true)
        BJMCollectionReportApi.sendCollectEvent(ctx, 7, "{}")
        server.await("_st.gif", 2)
        Thread.sleep(300)
        assertEquals(listOf("3", "7"), server.received("_st.gif").map { it.param("ep") })

        // The download event's JSON fields come out as request parameters.
        BJMCollectionReportApi.sendDLCollectEvent(ctx, 1, """{"et":"game","ps":"2","pti":"p9","au":"http://cdn/p9","ec":"0"}""")
        assertEquals("game|2|p9|http://cdn/p9|0", server.await("_dp.gif")[0].p("et", "ps", "pti", "au", "ae"))
    }

    @Test
    fun domainCheckPingsAndTracesThisMachine() {
        // Checks the loopback address; the longer waits leave room for the ping and trace to
        // finish.
        Utils.checkDomain(ctx, "1", "127.0.0.1", "3.1")
        assertEquals("6|127.0.0.1", server.await("_b.gif", seconds = 30)[0].p("at", "ei"))
        Utils.checkDomainV2(ctx, "1", "127.0.0.1", "3.1")
        val r = server.await("_bc.gif", seconds = 60)[0]
        assertEquals("127.0.0.1", r.param("dm"))
        assertTrue(r.param("ti"), r.param("ti").contains("127.0.0.1"))
    }
}
