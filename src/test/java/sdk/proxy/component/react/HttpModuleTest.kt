/*
 * Runs HttpModule against a local SdkServer on port 18765, started before the class's tests and
 * stopped after them. postForm's promise resolves with a map whether or not the request succeeds.
 * On success, the map holds requestSuccess, the requestType passed in and the server's JSON text.
 * On a 404 it holds requestSuccess false, the URL and an error message. downloadFile answers
 * through a callback, whose arguments a blocking queue collects, so each step waits at most 10
 * seconds.
 */
package sdk.proxy.component.react

import android.app.Application
import bjm.fastjson.JSON
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.proxy.component.react.RnTestSupport.call
import sdk.proxy.component.react.RnTestSupport.settled
import sdkserver.SdkServer
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** HttpModule against the SDK's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpModuleTest {
    /**
     * Must match the port given to SdkServer.standard in the companion object.
     */
    private val base = "http://127.0.0.1:18765/"

    @Test
    fun postFormResolvesTheAnswerOrTheFailure() {
        RnTestSupport.start()
        // The trailing 3 is the request type, and the map holds the form fields; the server
        // answers with the posted uid under obj.
        val ok = settled(call("HttpModule", "postForm", base + "roleInfo.do", 3, mapOf("uid" to "u-1"))) as ReadableMap
        assertEquals(listOf(true, 3), listOf(ok.getBoolean("requestSuccess"), ok.getInt("requestType")))
        assertEquals("u-1", JSON.parseObject(ok.getString("json")).getJSONObject("obj").getString("uid"))
        val refused = settled(call("HttpModule", "postForm", base + "none.do", 4, mapOf<String, String>())) as ReadableMap
        // The expected message has a full-width comma after the code, so an ASCII comma would not
        // match.
        assertEquals(listOf(false, base + "none.do", "errorCode = 404，desc = Not Found"),
            listOf(refused.getBoolean("requestSuccess"), refused.getString("url"), refused.getString("message")))
    }

    @Test
    fun downloadFileSavesInsideItsFolderOnly() {
        val dir = RnTestSupport.start().currentReactContext!!.filesDir
        val results = LinkedBlockingQueue<List<Any?>>()
        // The callback's arguments arrive as an array, and toList lets assertEquals compare them
        // with a list.
        val callback = Callback { args -> results.add(args.toList()) }
        val params = mapOf("url" to base + "policy/page.html?doc=terms", "fileName" to "terms.html",
            "isSaveSandbox" to true, "isSaveCacheDir" to false, "saveDir" to "docs")
        call("HttpModule", "downloadFile", params, callback)
        // poll gives null on timeout, which fails this equality instead of hanging.
        assertEquals(listOf<Any?>(true), results.poll(10, TimeUnit.SECONDS))
        assertTrue(File(dir, "docs/terms.html").readText().contains("<h3>terms</h3>"))
        // Adding the pair replaces only saveDir, and "../outside" would resolve to a sibling of
        // the files folder.
        call("HttpModule", "downloadFile", params + ("saveDir" to "../outside"), callback)
        assertEquals(listOf<Any?>(false, "invalid path"), results.poll(10, TimeUnit.SECONDS))
        // Besides the "invalid path" answer, nothing may be created beside the files folder.
        assertTrue(!File(dir.parentFile, "outside").exists())
    }

    companion object {
        /**
         * Created once with the companion and shared by both tests.
         */
        private val server = SdkServer.standard(18765)

        @BeforeClass @JvmStatic
        fun startServer() { server.start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
