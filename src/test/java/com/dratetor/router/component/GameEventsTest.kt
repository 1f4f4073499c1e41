/*
 * Drives game-facing SDK events end to end under Robolectric. Each test starts the SDK through
 * Game, sends an event as JSON into SDKProxyManager, then plays the platform's part: a socket, a
 * deep-link intent, a permission result, an activity result or a media-store change. It then reads
 * the SDK's reply from the messages captured for Unity. Game.answer clears the captured messages
 * after each read, so every assertion sees only replies produced after the previous one. FakeMedia
 * serves the single image row the screenshot test writes.
 */
package com.dratetor.router.component

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Vibrator
import android.provider.MediaStore.Images.Media
import bjm.fastjson.JSONObject
import com.GF.framework.SDKProxyManager
import com.dratetor.router.pool.ComponentPool
import com.ft.plugin.screenshot.kt.ScreenShotComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import sdk.roundtable.RoundTable
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread

/** The newest image of the media store: one row, written by the test. */
class FakeMedia : ContentProvider() {
    override fun onCreate() = true
    /**
     * Builds a cursor with exactly the caller's projection and adds the shared row only when one
     * is set. A null row gives an empty cursor. MatrixCursor.addRow throws unless the row has as
     * many values as the projection has columns.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(projection).apply { row?.let { addRow(it) } }
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * Shared by every provider instance through the companion. The screenshot test sets it
         * only after the observer is registered, then notifies the resolver.
         */
        var row: Array<Any>? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameEventsTest {

    @Test
    fun systemToolsAnswerTheGame() {
        Game.start()
        // Port 0 lets the OS pick a free port. The thread accepts and closes exactly two
        // connections, one for each ping that "count" asks for.
        ServerSocket(0).use { server ->
            thread { repeat(2) { server.accept().close() } }
            Game.send("doTcpPingExt", JSONObject().fluentPut("domain", "127.0.0.1").fluentPut("port", "${server.localPort}")
                .fluentPut("count", "2").fluentPut("interval", "10"))
            val result = Game.answer("doTcpPingExt").getJSONObject("obj").getJSONObject("result")
            // Two pings against a listening socket should give count 2, dropped 0 and one time per
            // accepted connection, so the pingTimes array has size 2.
            assertEquals("2|0|20", "${result["count"]}|${result["dropped"]}|${result.getJSONArray("pingTimes").size}")
        }
        // The same key and value go to setData and getData, so the read must return what the write
        // stored.
        val data = { op: String -> JSONObject().fluentPut("opreation", op).fluentPut("keyStr", "k").fluentPut("valueStr", "v1") }
        Game.send("doPersistentData", data("setData"))
        Game.send("doPersistentData", data("getData"))
        assertEquals("v1", Game.answer("doPersistentData").getJSONObject("obj").getString("backValue"))
        // No eventData is passed, so Game.send sends its default empty string. With the default
        // hardware the reply code is "101".
        Game.send("doSimulator")
        assertEquals("101", Game.answer("doSimulator").getString("code"))
        // Uri.encode keeps the encoded value intact inside the query. doGetFtJumpAppParams then
        // returns its key/value pairs as a JSON string in "obj".
        SDKProxyManager.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("game://open?ftJumpApp=" + Uri.encode("YT0xJmI9Mg=="))))
        Game.send("doGetFtJumpAppParams", JSONObject())
        assertEquals("""{"a":"1","b":"2"}""", Game.answer("doGetFtJumpAppParams").getString("obj"))
        // After Build.HARDWARE is changed, the same doSimulator check, reached this time through
        // RoundTable's extend-event path, answers "100" instead of "101".
        ShadowBuild.setHardware("goldfish")
        RoundTable.sendEventMaster("{\"extend_event\":\"doSimulator\"}", "event_set_extend")
        assertEquals("100", Game.answer("doSimulator").getString("code"))
    }

    @Test
    fun shakeVibratesAndGameInfoIsKept() {
        val activity = Game.start()
        Game.send("doSinglePointShake", JSONObject())
        // Vibration may be started from posted work, so await idles the main looper until the
        // shadow vibrator reports it is on.
        Game.await { shadowOf(activity.getSystemService(Vibrator::class.java)).isVibrating }
        Game.send("saveGameInfo", JSONObject().fluentPut("info", "level-9"))
        // The stored info becomes readable under the GameInfo key.
        Game.await { SDKProxyManager.GetSDKValue("GameInfo") == "level-9" }
    }

    @Test
    fun permissionsAreCheckedAndRequested() {
        val activity = Game.start()
        val camera = Manifest.permission.CAMERA
        // The two permissions are joined with a backtick, the separator this GetSDKValue call
        // receives them with.
        val both = "$camera`${Manifest.permission.RECORD_AUDIO}"
        // Neither permission is granted yet, so the answer is "0".
        assertEquals("0", SDKProxyManager.GetSDKValue("HasSelfPermissions", both))
        Game.send("doRequestPermissions", JSONObject().fluentPut("permissions", camera))
        Game.await { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(camera)
        // The permission is granted before the result is delivered. The result goes back with the
        // shadow's own request code, so the SDK can match it to its pending request.
        SDKProxyManager.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("100", Game.answer("doRequestPermissions").getString("code"))
        // This event is answered under the name doHasSelfPermissions, not under its own.
        Game.send("event_has_self_permission", JSONObject().fluentPut("permissions", camera))
        assertEquals("100", Game.answer("doHasSelfPermissions").getString("code"))
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // "1" comes only after both permissions of the pair are granted.
        assertEquals("1", SDKProxyManager.GetSDKValue("HasSelfPermissions", both))
    }

    @Test
    fun pickedPhotoReachesTheGame() {
        val activity = Game.start()
        Game.send("doPickPhoto", JSONObject().fluentPut("quality", "80").fluentPut("value", "avatar"))
        // The picker is started from posted work, so the test waits until a started-for-result
        // activity is queued. The next line then consumes it.
        Game.await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        val picked = File(activity.cacheDir, "picked.txt").apply { writeText("photo") }
        // The result carries the same request code and a file Uri, as a picker would return.
        SDKProxyManager.onActivityResult(started.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val obj = Game.answer("doPickPhoto").getJSONObject("obj")
        // The reply echoes the request's "value" field. Its "path" points at a file whose content
        // is the picked file's "photo".
        assertEquals("avatar|photo", obj.getString("value") + "|" + File(obj.getString("path")).readText())
    }

    @Test
    fun systemScreenshotReachesTheGameUntilClosed() {
        val activity = Game.start()
        // "media" is the MediaStore authority, so queries on Media.EXTERNAL_CONTENT_URI reach
        // FakeMedia.
        Robolectric.setupContentProvider(FakeMedia::class.java, "media")
        val shot = File(activity.cacheDir, "Screenshots_1.png").apply { writeText("png") }
        val component = ComponentPool.getInstance().getComponent(ScreenShotComponent::class.java.canonicalName!!) as ScreenShotComponent
        // Called directly on the component, so its observer is registered before any row exists.
        component.doSystemScreenShot()
        // The row holds path, current time in milliseconds and two sizes. It is set before
        // notifyChange so the observer's query finds it.
        FakeMedia.row = arrayOf(shot.path, System.currentTimeMillis(), 10, 10)
        activity.contentResolver.notifyChange(Media.EXTERNAL_CONTENT_URI, null)
        assertEquals(shot.path, Game.answer("doSystemScreenShot").getJSONObject("obj").getString("imagePath"))
        Game.send("closeSystemScreenShot")
        // The close event unregisters the observer from posted work, so the test waits until none
        // is left on the media URI.
        Game.await { shadowOf(activity.contentResolver).getContentObservers(Media.EXTERNAL_CONTENT_URI).isEmpty() }
    }
}
