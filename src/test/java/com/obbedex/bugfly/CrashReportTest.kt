/*
 * End-to-end crash-reporting tests that launch Boost against a local SdkServer and inspect what
 * CrashRoutes received. Each test resets the PrincipleProxy instance and the received uploads
 * first. A Probe docked to the proxy records every principle it sends out. Crashes are then raised
 * in several ways: an uncaught Java exception, BugFlyAgent or Boost calls, and a native dump
 * folder. They are awaited on the server by crash type. Other tests cover stored strategy replies
 * and re-sending of uploads kept in the t_upload table.
 */
package com.obbedex.bugfly

import android.app.Application
import android.content.ContentValues
import android.content.Context.MODE_PRIVATE
import com.obbedex.bugfly.agent.BugFlyAgent
import com.obbedex.bugfly.core.Dockable
import com.obbedex.bugfly.core.ImportPoint
import com.obbedex.bugfly.core.Routine
import com.obbedex.bugfly.core.listen.BugflyExceptionListener
import com.obbedex.bugfly.entity.Context
import com.obbedex.bugfly.entity.Principle
import com.obbedex.bugfly.packages.Crash
import com.obbedex.bugfly.proxy.PrincipleProxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sdkserver.CrashRoutes
import sdkserver.SdkServer
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Points at the same port the server is started on in start.
 */
const val URL = "http://127.0.0.1:18765" + CrashRoutes.PATH

/**
 * Polls every 50 ms for up to 30 seconds and returns the first result that is neither null nor
 * false, so it serves both for boolean conditions and for lookups. On timeout it throws
 * AssertionError.
 */
fun <T> await(what: () -> T?): T {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        what()?.takeIf { it != false }?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** Sees each principle PrincipleProxy broadcasts. */
class Probe : Dockable() {
    /**
     * A blocking queue, so tests can wait with a timeout for principles sent from other threads.
     */
    val principles = LinkedBlockingQueue<Principle>()
    @ImportPoint(routine = Routine.SET_PRINCIPLE)
    fun onPrinciple(p: Principle) { principles.add(p) }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReportTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: SdkServer

    @Before
    fun start() {
        // Resets the proxy and clears the server's record, so registrations and uploads from an
        // earlier test don't show here.
        Dockable.instanceOf(PrincipleProxy::class.java).deinitialize()
        CrashRoutes.received.clear()
        server = SdkServer.standard(18765).start()
    }

    @After
    fun stop() {
        server.stop()
        // Turns the listener off so the next test doesn't start with capture enabled.
        BugflyExceptionListener.enable(false)
        Dockable.instanceOf(PrincipleProxy::class.java).deinitialize()
    }

    private fun launch(url: String = URL): Probe {
        // The probe is docked before launch so it also sees the first principle sent during
        // launch.
        val probe = Probe()
        Dockable.instanceOf(PrincipleProxy::class.java).establish(probe)
        Boost.setUploadUrl(url)
        assertTrue(Boost.launch(app))
        return probe
    }

    /**
     * Waits until any received crash list holds a crash of the given type, and returns the first
     * such crash.
     */
    private fun crash(type: Int): Crash = await { CrashRoutes.crashes().flatMap { it.list }.firstOrNull { it.crashType == type } }

    /**
     * Throws if no attachment has that name; the bytes are decoded with the default charset.
     */
    private fun attachment(crash: Crash, name: String) = String(crash.attachments.first { it.fileName == name }.data)

    @Test
    fun javaCrashIsUploadedWithStackAndUserData() {
        Boost.userPut("map", "desert")
        launch()
        // The exception must not be thrown before the listener is the default handler, or it would
        // go elsewhere.
        await { Thread.getDefaultUncaughtExceptionHandler() is BugflyExceptionListener }
        // The join makes the throw finish before waiting for its upload.
        Thread({ throw IllegalStateException("boom") }, "game-thread").apply { start(); join() }
        val crash = crash(0)
        assertTrue(crash.stack.startsWith("java.lang.IllegalStateException: boom"))
        assertTrue(crash.threadName.startsWith("game-thread"))
        // Values from userPut appear in the crash's valueMap under a C03_ prefix.
        assertEquals("desert", crash.valueMap["C03_map"])
    }

    @Test
    fun engineExceptionIsUploadedWithUserLog() {
        launch()
        BugFlyAgent.printLog(5, "level 3 loaded")
        BugFlyAgent.setLog(6, "net", "timeout")
        BugFlyAgent.postException(4, "NullReferenceException", "no player", "at Player.Update()", false)
        val crash = crash(4)
        assertEquals("NullReferenceException", crash.exceptionName)
        assertEquals("at Player.Update()", crash.stack)
        assertEquals("Unity3D", crash.valueMap["category"])
        val log = attachment(crash, "userlog.txt")
        // Lines from both printLog and setLog must appear in userlog.txt in the formats shown.
        assertTrue(log, log.contains("]E  level 3 loaded") && log.contains("]E net timeout"))
    }

    @Test
    fun launchUploadsUserAndSessionInfo() {
        Boost.setUserId("player-1")
        Boost.userPut("ChannelCode", "tt")
        launch()
        // Launching alone uploads one user-info record holding a single cold-start session with
        // the user id and the prefixed channel value.
        val info = await { CrashRoutes.userInfos().firstOrNull() }
        assertEquals(1.toByte(), info.type)
        val session = info.list.single()
        assertTrue(session.coldStart)
        assertEquals(1.toByte(), session.startType)
        assertEquals("player-1", session.userId)
        assertEquals("tt", session.valueMap["C03_ChannelCode"])
    }

    @Test
    fun strategyReplySwitchesCaptureAndIsKept() {
        Boost.enable(false, false, false, false)
        val probe = launch()
        // With capture disabled locally, the first principle has Java capture off.
        assertFalse(probe.principles.poll(10, TimeUnit.SECONDS).JavaEnabled)
        // Keeps polling until a principle with Java capture on arrives, which comes from the
        // server's strategy reply.
        await { probe.principles.poll()?.JavaEnabled }
        await { Thread.getDefaultUncaughtExceptionHandler() is BugflyExceptionListener }

        // With the server gone and the proxy reset, a launch with capture disabled still starts
        // with Java capture on, so the earlier reply was stored.
        server.stop()
        Dockable.instanceOf(PrincipleProxy::class.java).deinitialize()
        Boost.enable(false, false, false, false)
        assertTrue(launch().principles.poll(10, TimeUnit.SECONDS).JavaEnabled)
    }

    @Test
    fun dumpFolderFoundAtLaunchIsUploadedAndRemoved() {
        // A dump folder under the app's bugfly_native_dumps directory, with an ini file and a
        // backtrace, present before launch.
        val dump = File(app.getDir("bugfly_native_dumps", MODE_PRIVATE), "crash-1").apply { mkdirs() }
        File(dump, "crash.ini").writeText("signal : 11\ntime: 12:30\n")
        File(dump, "backtrace.txt").writeText("#00 pc 0001 libgame.so")
        launch()
        val crash = crash(1)
        assertEquals("#00 pc 0001 libgame.so\n", crash.stack)
        // Of the ini lines, only signal ends up among the non-C03_ values.
        assertEquals(mapOf("signal" to "11"), crash.valueMap.filterKeys { !it.startsWith("C03_") })
        assertEquals(2.toByte(), crash.attachments.first { it.fileName == "tombstone.zip" }.type)
        // After the upload, the dump folder is deleted.
        await { !dump.exists() }
    }

    @Test
    fun failedUploadIsKeptAndResentAtNextLaunch() {
        // The upload path has no route on the server, so the report stays in t_upload.
        launch("http://127.0.0.1:18765/nowhere")
        Boost.report(5, "Error", "bad", "at main.js:1", false)
        val db = Context.global().databaseProxy.open()
        // Reads the _st column of every t_upload row.
        fun states() = db.rawQuery("select _st from t_upload", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        await { states() == listOf("l") }
        // Adds a row whose data is not a valid upload, with the same state as the kept one.
        db.insert("t_upload", null, ContentValues().apply { put("_ui", "junk"); put("_st", "l"); put("_dt", ByteArray(0)) })

        Dockable.instanceOf(PrincipleProxy::class.java).deinitialize()
        // At the next launch the kept report is sent to the working URL, and the table ends up
        // empty, junk row included.
        launch()
        assertEquals("at main.js:1", crash(5).stack)
        await { states().isEmpty() }
    }
}
