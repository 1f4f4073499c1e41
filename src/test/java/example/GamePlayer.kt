package example

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import bjm.fastjson.JSON
import com.GF.framework.SDKProxyManager
import com.dratetor.router.core.HwyApplication
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.PromiseImpl
import com.sydatec.core.MainActivity
import com.unity3d.player.UnityPlayer
import io.sigpipe.jbsdiff.Diff
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sdkserver.PatchRoutes
import sdkserver.SdkServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.time.Duration
import java.time.LocalDateTime
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The manifest's HwyApplication, started on the data directory that the last start left (system property "state"). */
class NextStartApplication : HwyApplication() {
    override fun attachBaseContext(base: Context) {
        File(System.getProperty("state") ?: "", "data").takeIf { it.exists() }?.copyRecursively(base.dataDir, true)
        super.attachBaseContext(base)
    }
}

/**
 * The example that plays the Unity game (run by ./play, not by the test suite): Android starts the
 * app from the manifest, MainActivity sends doSplash, then each line of the session file (system
 * property "session") is played: `{"eventName":...}` goes to SDKProxyManager.SendToSDKProxy,
 * `{"GetSDKValue":key}` (with "value": the two-argument form) and `{"SetSDKValue":key,"value":v}`
 * read and write SDK values, `{"tap":id}` is the player tapping that view of the dialog on screen,
 * `{"js":"Module.method","args":[...]}` plays the React Native JS app calling a native module,
 * `{"patch":"N1_7.patch","files":{path:text,...}}` puts on the server stand-in the bsdiff from the base
 * bundle of the assets to a zip of those files (its CRC is printed), `{"restart":true}` ends this start:
 * the app's data directory and the next line are kept in the directory of system property "state",
 * where ./play starts the app again and the player goes on.
 * Every message the SDK sends the game (`<`), to JS (`js<`), to the server stand-in (`server<`), and each
 * toast (`toast<`) is written to the transcript (system property "transcript").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NextStartApplication::class)
class GamePlayer {
    private lateinit var out: PrintWriter
    private var seen = 0
    private var seenByJs = 0
    private var seenByServer = 0
    private var toasts = 0
    private var host: ReactInstanceManager? = null
    private val promises = mutableMapOf<String, PromiseImpl>()
    private lateinit var server: SdkServer

    private fun react() = (ComponentPool.getInstance().getComponent(ReactHelperProtocol::class.java.canonicalName!!)
        as? ReactHelperProtocol)?.reactInstanceManager as? ReactInstanceManager

    @Test
    fun play() {
        out = PrintWriter(FileWriter(System.getProperty("transcript"), true), true)
        val resume = File(System.getProperty("state") ?: "", "resume")
        val from = resume.takeIf { it.exists() }?.readText()?.toInt() ?: 0
        resume.delete()
        if (System.getProperty("taptap.openid") == null) System.setProperty("taptap.openid", "player-1")
        server = SdkServer.standard(18765).start()
        try {
            val game = Robolectric.buildActivity(MainActivity::class.java).setup()
            out.println("# app started: ${game.get().application.javaClass.name}, ${game.get().javaClass.name}")
            settle()
            for ((index, line) in File(System.getProperty("session")).readLines().map { it.trim() }.withIndex()) {
                if (index < from || line.isEmpty() || line.startsWith("#")) continue
                out.println("> $line")
                val command = JSON.parseObject(line)
                when {
                    command.containsKey("eventName") -> SDKProxyManager.SendToSDKProxy(line)
                    command.containsKey("GetSDKValue") -> out.println("= " + command.getString("GetSDKValue").let { key ->
                        if (command.containsKey("value")) SDKProxyManager.GetSDKValue(key, command.getString("value"))
                        else SDKProxyManager.GetSDKValue(key) })
                    command.containsKey("SetSDKValue") -> SDKProxyManager.SetSDKValue(command.getString("SetSDKValue"), command.getString("value"))
                    command.containsKey("tap") -> tap(command.getString("tap"))
                    command.containsKey("patch") -> out.println("= crc " + servePatch(command.getString("patch"), command.getJSONObject("files")))
                    command.containsKey("restart") -> { resume.parentFile.mkdirs(); resume.writeText("${index + 1}"); break }
                    command.containsKey("js") -> command.getString("js").split(".").let { (module, method) ->
                        react()!!.callJsMethod(module, method, *command.getJSONArray("args")?.toTypedArray().orEmpty())?.let {
                            if (it is PromiseImpl) promises[command.getString("js")] = it else out.println("= $it") } }
                }
                settle()
            }
            game.pause().stop()
            settle()
            if (resume.exists()) File(resume.parentFile, "data").let { it.deleteRecursively(); game.get().application.dataDir.copyRecursively(it) }
        } finally {
            server.stop()
            out.close()
        }
    }

    private fun tap(name: String) {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val id = dialog?.context?.resources?.getIdentifier(name, "id", dialog.context.packageName) ?: 0
        val view = dialog?.findViewById<View>(id)
        if (view == null) out.println("! no view $name on screen") else {
            if (view is TextView) out.println("  tapped \"${view.text}\"")
            view.performClick()
        }
    }

    private fun servePatch(name: String, files: Map<String, Any>): String {
        val patched = ByteArrayOutputStream().also { bytes -> ZipOutputStream(bytes).use { zip -> files.forEach { (path, text) ->
            zip.putNextEntry(ZipEntry(path).apply { timeLocal = LocalDateTime.of(2024, 1, 1, 0, 0) }); zip.write(text.toString().toByteArray()) } } }
        val base = RuntimeEnvironment.getApplication().assets.open("dratetor/bundle.zip").readBytes()
        val diff = ByteArrayOutputStream().also { Diff.diff(base, patched.toByteArray(), it) }.toByteArray()
        PatchRoutes.FILES[name] = diff
        return java.lang.Long.toHexString(CRC32().apply { update(diff) }.value)
    }

    /** Runs the main looper until no message has come for a second (at most 20 seconds). */
    private fun settle() {
        val end = System.currentTimeMillis() + 20_000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            while (seen < UnityPlayer.messages.size) {
                val message = UnityPlayer.messages[seen++]
                out.println("< ${message[0]}.${message[1]} ${message[2]}")
                quietSince = System.currentTimeMillis()
            }
            val requests = server.received("")
            while (seenByServer < requests.size) requests[seenByServer++].let { out.println("server< ${it.method} ${it.path}") }
            if (toasts < ShadowToast.shownToastCount()) {
                toasts = ShadowToast.shownToastCount()
                out.println("toast< " + ShadowToast.getTextOfLatestToast())
            }
            promises.filterValues { it.isDone }.forEach { (call, promise) ->
                out.println("= $call $promise")
                promises.remove(call)
            }
            if (react() != host) react()?.let { host = it; seenByJs = 0; out.println("# React host: bundle ${it.jsBundleFile}") }
            val toJs = react()?.emittedEvents.orEmpty()
            while (seenByJs < toJs.size) {
                out.println("js< " + toJs[seenByJs++])
                quietSince = System.currentTimeMillis()
            }
        }
    }
}
