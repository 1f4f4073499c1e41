/*
 * Robolectric tests that check uploads from the collect SDK to a local SdkServer on port 18765.
 * Xlog files under the app's external data directory are posted to ad/uploadFile and then deleted.
 * A screenshot and a log reach ad/img/log/upload only after the upload switch is on. setUp starts
 * the server before each test, and tearDown stops it, stops DynamicTaskManager and clears all
 * three switches, because the collect singleton carries its switches from one test into the next.
 */
package com.zaltador.collect

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Environment
import android.os.Looper
import com.zaltador.collect.task.DynamicTaskManager
import com.zaltador.collect.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import sdkserver.CollectRoutes
import sdkserver.SdkServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectUploadTest {
    private val server = SdkServer.standard(18765)
    private val ctx: Application get() = RuntimeEnvironment.getApplication()
    private val collect = ZaltadorCollect.getInstance()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
        // Stopped here so that a task started by the xlog test does not keep running into later
        // tests.
        DynamicTaskManager.getInstance().stop()
        collect.isOpenGameBehaviour = false
        collect.isOpenMainXlogSwitch = false
        collect.isOpenUploadImageAndFile = false
    }

    @Test
    fun xlogFilesAreUploadedPeriodicallyAndDeleted() {
        // The xlog file sits under Android/data/<package> on external storage, with known text so
        // that the uploaded part can be compared.
        val dir = File(Environment.getExternalStorageDirectory(), "Android/data/${ctx.packageName}").apply { mkdirs() }
        val xlog = File(dir, "a.xlog").apply { writeText("xlog-1") }
        shadowOf(ctx).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        collect.isOpenGameBehaviour = true
        collect.isOpenMainXlogSwitch = true
        collect.collectGameBehaviour(ctx, hashMapOf("et" to "1"))
        Utils.getXlogCreateTaskRule(ctx, "100")
        // single() requires exactly one multipart part named "file", and that part must carry the
        // file's text.
        val part = CollectRoutes.parts(server.await("ad/uploadFile")[0]).single { it.name == "file" }
        assertEquals("xlog-1", part.text())
        // Deletion happens after the upload and not on this thread, so it is polled for up to 10
        // seconds.
        assertTrue(waitUntil { !xlog.exists() })
    }

    @Test
    fun screenshotAndLogAreUploadedWithTheDeviceParameters() {
        val img = File(ctx.cacheDir, "shot.png").apply { writeText("png") }
        val log = File(ctx.cacheDir, "game.log").apply { writeText("log") }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        collect.collectUploadImageAndLog(activity, img, log)
        // With the switch still off, this pause gives any upload time to arrive before the test
        // asserts that none came.
        Thread.sleep(300)
        assertTrue(server.received("ad/img/log/upload").isEmpty())
        collect.isOpenUploadImageAndFile = true
        collect.collectUploadImageAndLog(activity, img, log)
        val parts = CollectRoutes.parts(server.await("ad/img/log/upload")[0])
        assertEquals(listOf("png", "log"), listOf("imgFile", "logFile").map { n -> parts.single { it.name == n }.text() })
        // The device parameters travel as the form field "m", with no filename, unlike the two
        // file parts.
        assertTrue(parts.any { it.name == "m" && it.filename == null })
        // The toast is shown through the main looper, so each poll idles the looper before it
        // reads the latest toast text.
        assertTrue(waitUntil { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "上传成功" })
    }
}
