package example

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sdkserver.PatchRoutes
import sdkserver.SdkServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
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

/** Android's media store: the images the system and the app save (rows kept here, files on external storage); a new one is announced. */
class MediaStoreProvider : ContentProvider() {
    private val rows = mutableListOf<ContentValues>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri = synchronized(rows) {
        rows += ContentValues(values).apply { if (!containsKey(MediaStore.MediaColumns.DATA)) put(MediaStore.MediaColumns.DATA,
            File(Environment.getExternalStorageDirectory(), "${getAsString(MediaStore.MediaColumns.RELATIVE_PATH)}/${getAsString(MediaStore.MediaColumns.DISPLAY_NAME)}").path) }
        ContentUris.withAppendedId(uri, rows.size.toLong())
    }.also { context!!.contentResolver.notifyChange(it, null) }
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) = synchronized(rows) {
        MatrixCursor(projection).apply { rows.sortedByDescending { it.getAsLong(MediaStore.MediaColumns.DATE_TAKEN) ?: 0 }
            .forEach { row -> addRow(projection.orEmpty().map { row.get(it) }) } }
    }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        File(synchronized(rows) { rows[ContentUris.parseId(uri).toInt() - 1] }.getAsString(MediaStore.MediaColumns.DATA)).let { file ->
            file.parentFile!!.mkdirs()
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        }
    override fun getType(uri: Uri) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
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
 * The host's other parts: `{"call":"pkg.Class.method","args":[...]}` is the game calling a static Java
 * method, or else that method of the object its static getInstance() returns (picked by name and argument
 * count; "@activity" is the game's activity; a path becomes a File parameter's file);
 * `{"crash":"message"}` throws that uncaught exception on a game thread; `{"android":what}` is Android
 * acting on the app: "back", "permissions" ("grant": true/false answers the pending request), "pick"
 * ("file": the system picker returns that image), "link" ("url": the app is opened again by a link),
 * "screenshot" (the system saves one), "rotate", "lowMemory", "trimMemory"; `{"screen":true}` prints
 * the top activity or dialog and the text of its visible views. An activity the app starts is brought
 * up over the one below it, as Android does; one that finishes is closed.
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
    private val pages = mutableListOf<ActivityController<out Activity>>()
    private val systemRequests = mutableMapOf<String?, ShadowActivity.IntentForResult>()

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
            // Android creates the manifest's content providers as the app starts (Robolectric: when first asked for)
            RuntimeEnvironment.getApplication().let { app -> app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
                .providers?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() } }
            val game = Robolectric.buildActivity(MainActivity::class.java).setup().also { pages += it }
            out.println("# app started: ${game.get().application.javaClass.name}, ${game.get().javaClass.name}")
            Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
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
                    command.containsKey("call") -> call(command.getString("call"), command.getJSONArray("args").orEmpty())
                    command.containsKey("crash") -> Thread({ throw RuntimeException(command.getString("crash")) }, "game-thread").apply { start(); join() }
                    command.containsKey("android") -> android(command.getString("android"), command)
                    command.containsKey("screen") -> screen()
                    command.containsKey("js") -> command.getString("js").split(".").let { (module, method) ->
                        react()!!.callJsMethod(module, method, *command.getJSONArray("args")?.toTypedArray().orEmpty())?.let {
                            if (it is PromiseImpl) promises[command.getString("js")] = it else out.println("= $it") } }
                }
                settle()
            }
            pages.lastOrNull()?.pause()?.stop()
            settle()
            if (resume.exists()) File(resume.parentFile, "data").let { it.deleteRecursively(); game.get().application.dataDir.copyRecursively(it) }
        } finally {
            server.stop()
            out.close()
        }
    }

    private fun top(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?: pages.lastOrNull()?.get()?.window?.decorView

    private fun tap(name: String) {
        val view = top()?.let { it.findViewById<View>(it.resources.getIdentifier(name, "id", it.context.packageName)) }
        if (view == null) out.println("! no view $name on screen") else {
            if (view is TextView) out.println("  tapped \"${view.text}\"")
            view.performClick()
        }
    }

    /** The game calling Java: a static method, or the method of the object that getInstance() returns. */
    private fun call(target: String, args: List<Any?>) {
        val name = target.substringAfterLast('.')
        fun Class<*>.find(static: Boolean) = methods.firstOrNull { it.name == name && it.parameterCount == args.size && Modifier.isStatic(it.modifiers) == static }
        try {
            val type = Class.forName(target.substringBeforeLast('.'))
            val instance = if (type.find(true) == null) type.getMethod("getInstance").invoke(null) else null
            val method = type.find(instance == null) ?: return out.println("! no method $target with ${args.size} arguments")
            val result = method.invoke(instance, *method.parameterTypes.zip(args) { parameter, arg -> argument(parameter, arg) }.toTypedArray())
            if (method.returnType != Void.TYPE) out.println("= $result")
        } catch (e: InvocationTargetException) {
            out.println("! ${e.targetException}")
        }
    }

    private fun argument(type: Class<*>, arg: Any?): Any? = when {
        arg == "@activity" -> pages.first().get()
        arg == null -> null
        type == String::class.java -> arg as? String ?: JSON.toJSONString(arg)
        type == File::class.java -> File(arg.toString()).absoluteFile
        type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> arg.toString().toInt()
        type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> arg.toString().toLong()
        type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> arg.toString().toDouble()
        type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> arg.toString().toFloat()
        type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> arg.toString().toBoolean()
        type.isArray -> (arg as List<*>).let { list ->
            java.lang.reflect.Array.newInstance(type.componentType, list.size).also { array ->
                list.forEachIndexed { i, item -> java.lang.reflect.Array.set(array, i, argument(type.componentType, item)) } } }
        else -> arg
    }

    /** What Android does to the app. */
    private fun android(what: String, command: Map<String, Any?>) {
        val app = RuntimeEnvironment.getApplication()
        val activities = pages.map { it.get() }
        when (what) {
            "back" -> activities.lastOrNull()?.onBackPressed()
            "permissions" -> systemRequests.remove(PackageManager.ACTION_REQUEST_PERMISSIONS)?.let { request ->
                val names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                val grant = command["grant"] == true
                if (grant) shadowOf(app).grantPermissions(*names) else shadowOf(app).denyPermissions(*names)
                // a plain denial: the system would ask again, with the app's reason first
                names.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, !grant) }
                out.println("  ${names.joinToString()} " + if (grant) "granted" else "denied")
                val asked = activities.lastOrNull { shadowOf(it).lastRequestedPermission?.requestedPermissions.contentEquals(names) } ?: activities.first()
                shadowOf(asked).receiveResult(request.intent, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
            } ?: out.println("! no permission request pending")
            "pick" -> systemRequests.remove(Intent.ACTION_GET_CONTENT)?.let { request ->
                shadowOf(activities.first()).receiveResult(request.intent, Activity.RESULT_OK,
                    Intent().setData(Uri.fromFile(File(command["file"].toString()).absoluteFile)))
            } ?: out.println("! no picker open")
            "link" -> pages.first().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(command["url"].toString())))
            "screenshot" -> {
                val screen = app.resources.displayMetrics
                val file = File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/Screenshot_${System.currentTimeMillis()}.png")
                file.parentFile!!.mkdirs()
                file.outputStream().use { Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                    put(MediaStore.MediaColumns.DATA, file.path)
                    put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                    put(MediaStore.MediaColumns.WIDTH, screen.widthPixels)
                    put(MediaStore.MediaColumns.HEIGHT, screen.heightPixels)
                })
                settle(quiet = 3000)
            }
            "rotate" -> Configuration(app.resources.configuration).apply {
                orientation = if (orientation == Configuration.ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
                screenWidthDp = app.resources.configuration.screenHeightDp.also { screenHeightDp = app.resources.configuration.screenWidthDp }
            }.let { config -> app.onConfigurationChanged(config); pages.last().configurationChange(config) }
            "lowMemory" -> { app.onLowMemory(); activities.forEach { it.onLowMemory() } }
            "trimMemory" -> { app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW); activities.forEach { it.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) } }
            else -> out.println("! no such Android action $what")
        }
    }

    /**
     * Brings up the activities the app started, over the one below (a system screen's request waits for the
     * player's answer), and closes those that finished.
     */
    private fun followActivities() {
        pages.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { close(it) }
        while (true) {
            val started = shadowOf(pages.firstOrNull()?.get() ?: break).nextStartedActivityForResult ?: break
            val type = started.intent.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
            if (type == null || !Activity::class.java.isAssignableFrom(type)) {
                out.println("# Android: ${started.intent.action} ${started.intent.data ?: ""}")
                if (started.requestCode >= 0) systemRequests[started.intent.action] = started
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val page = Robolectric.buildActivity(type as Class<Activity>, started.intent)
            pages.last().pause()
            page.setup()
            pages.last().stop()
            pages += page
            out.println("# page opened: ${type.name}")
        }
    }

    /** A page that finished: closed, the one below comes back. */
    private fun close(page: ActivityController<out Activity>) {
        page.pause()
        pages -= page
        pages.lastOrNull()?.restart()?.resume()
        page.stop().destroy()
        out.println("# page closed: ${page.get().javaClass.name}")
    }

    private fun screen() {
        val root = top() ?: return out.println("= nothing on screen")
        out.println("= " + (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: pages.last().get()).javaClass.name)
        fun show(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) out.println("  \"${view.text}\"")
            if (view is WebView) out.println("  web page ${view.url}")
            if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
        show(root)
    }

    private fun servePatch(name: String, files: Map<String, Any>): String {
        val patched = ByteArrayOutputStream().also { bytes -> ZipOutputStream(bytes).use { zip -> files.forEach { (path, text) ->
            zip.putNextEntry(ZipEntry(path).apply { timeLocal = LocalDateTime.of(2024, 1, 1, 0, 0) }); zip.write(text.toString().toByteArray()) } } }
        val base = RuntimeEnvironment.getApplication().assets.open("dratetor/bundle.zip").readBytes()
        val diff = ByteArrayOutputStream().also { Diff.diff(base, patched.toByteArray(), it) }.toByteArray()
        PatchRoutes.FILES[name] = diff
        return java.lang.Long.toHexString(CRC32().apply { update(diff) }.value)
    }

    /** Runs the main looper until no message has come for a second, or the given quiet time (at most 20 seconds). */
    private fun settle(quiet: Long = 1000) {
        val end = System.currentTimeMillis() + 20_000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quiet) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            followActivities()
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
