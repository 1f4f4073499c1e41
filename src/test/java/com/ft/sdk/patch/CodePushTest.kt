/*
 * Tests the code-push patch flow against a local server. setUp registers the tool and patch
 * components plus TestReactHelper. servePatch builds a bsdiff from the bundled base zip to a
 * patched zip and publishes it, and startLoad asks the patch emitter from JS to download it.
 * Reports reach the server as "_dp.gif" requests and are compared as ps|ae|pti triples in any
 * order. A second start() shows which bundle file the React host loads afterwards.
 */
package com.ft.sdk.patch

import android.app.Application
import com.dratetor.router.extra.gen.component.initAppToolComponent
import com.dratetor.router.extra.gen.component.initFileToolComponent
import com.dratetor.router.extra.gen.component.initTSRNSdkPatchComponent
import com.dratetor.router.extra.gen.component.tSRNSdkPatchComponent
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.initComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.soloader.SoLoader
import com.zaltador.collect.ZaltadorCollect
import io.sigpipe.jbsdiff.Diff
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sdkserver.PatchRoutes
import sdkserver.SdkServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The React host as the SDK's RN host component offers it to the bridge (when no RN host component is registered). */
object TestReactHelper : ReactHelperProtocol {
    /**
     * Replaced on every start(); lateinit, so start() must run before getReactInstanceManager is
     * called.
     */
    lateinit var mgr: ReactInstanceManager
    override fun startReactApplication() {}
    override fun isUseDeveloperSupport() = false
    override fun setDestroyWithPause() {}
    /**
     * Only the patch component is offered as a bundle component.
     */
    override fun getReactBundleComponents() = listOf<ReactBundleProtocol>(tSRNSdkPatchComponent)
    override fun getChannelReactBundleComponent(): ReactBundleProtocol? = null
    override fun getReactNativeHost(): Any? = null
    override fun getReactInstanceManager(): Any = mgr
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CodePushTest {
    /**
     * Uses the same port as the patch URLs that startLoad builds.
     */
    private val server = SdkServer.standard(18765)
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val files get() = app.filesDir
    /**
     * Read from assets on every access. Both diffing and the MD5 default use these bytes.
     */
    private val base get() = app.assets.open("dratetor/bundle.zip").readBytes()

    @Before
    fun setUp() {
        server.start()
        ProxyPool.instance.application = app
        ProxyPool.instance.context = app
        // Patch names such as N1_7.patch and the install folder N1_7 start with this native code.
        ProxyPool.instance.projectInfo.nativeCode = "N1"
        initAppToolComponent(); initFileToolComponent(); initTSRNSdkPatchComponent(); initComponent(TestReactHelper, 0)
        ZaltadorCollect.getInstance().isOpenSdkPatchDownload = true
        SoLoader.init(app, false)
    }

    @After
    fun tearDown() = server.stop()

    /** An app start: the component's start, then the React host, which asks it for the bundle. */
    private fun start(): ReactInstanceManager {
        // The component starts before the host is built, since the host's getJSBundleFile asks it
        // for the bundle path.
        tSRNSdkPatchComponent.attachBaseContext(app)
        TestReactHelper.mgr = object : ReactNativeHost(app) {
            override fun getUseDeveloperSupport() = false
            override fun getPackages() = listOf(tSRNSdkPatchComponent.getReactPackage() as ReactPackage)
            override fun getJSBundleFile() = tSRNSdkPatchComponent.getJsBundleFile("index.android")
        }.reactInstanceManager.apply { createReactContextInBackground() }
        return TestReactHelper.mgr
    }

    /**
     * ZipOutputStream is closed by use before the bytes are taken, so the zip's central directory
     * is complete.
     */
    private fun zip(vararg entries: Pair<String, String>): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { z -> entries.forEach { z.putNextEntry(ZipEntry(it.first)); z.write(it.second.toByteArray()) } }
    }.toByteArray()

    /** Puts the bsdiff (base bundle -> patched bundle) on the server; returns its CRC. */
    private fun servePatch(name: String, baseMd5: String = MessageDigest.getInstance("MD5").digest(base).joinToString("") { "%02X".format(it) }): String {
        // encryptBundle.md5 carries the base MD5, which is compared against the base when the
        // patch is installed.
        val patched = zip("index.android.bundle" to "patched();", "drawable-mdpi/logo.png" to "png", "encryptBundle.md5" to baseMd5)
        val diff = ByteArrayOutputStream().also { Diff.diff(base, patched, it) }.toByteArray()
        PatchRoutes.FILES[name] = diff
        // The CRC is lower-case hex without leading zeros. For example, a CRC of 0x0000ABCD gives
        // "abcd".
        return java.lang.Long.toHexString(CRC32().apply { update(diff) }.value)
    }

    /**
     * The request JSON holds the app version, patch code 7, the CRC, update mode 0 and the patch
     * URLs joined by commas.
     */
    private fun startLoad(mgr: ReactInstanceManager, crc: String, vararg names: String) = mgr.callJsMethod("GFSDKPatchEmitter", "startLoadFromJS",
        """{"appVersion":"${ToolHelper.appTool()!!.appVersionName}","patchCode":"7","crc":"$crc","updateMode":"0",""" +
            """"patchUrl":"${names.joinToString(",") { "http://127.0.0.1:18765/patch/$it" }}"}""")

    /** Waits for the patch download reports (processState|errorCode|patchId), in any order. */
    private fun assertReports(vararg expected: String) {
        val end = System.currentTimeMillis() + 10_000
        // Waits until at least as many reports as expected arrive or 10 seconds pass. The extra
        // 100 ms lets a late extra report surface in the comparison.
        while (server.received("_dp.gif").size < expected.size && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(100)
        // An absent parameter shows as "-", while an empty one stays empty, as in "1||7".
        val got = server.received("_dp.gif").map { r -> listOf("ps", "ae", "pti").joinToString("|") { r.param(it) ?: "-" } }
        assertEquals(expected.sorted(), got.sorted())
    }

    @Test
    fun patchIsInstalledAndLoadedAtNextStart() {
        val first = start()
        // Before any patch exists, the host loads the unpacked base bundle.
        assertEquals(File(files, "IndexBundle/index.android.bundle").path, first.jsBundleFile)
        startLoad(first, servePatch("N1_7.patch"), "N1_7.patch")
        assertReports("1||7", "3||7", "4||7")

        val next = start()
        assertEquals("patched();", File(next.jsBundleFile).readText())
        // The next start loads the installed patch from the folder named after native code and
        // patch code.
        assertEquals(File(files, "CodePush/CodePushBundles/N1_7/index.android.bundle").path, next.jsBundleFile)
        next.callJsMethod("GFSDKPatchEmitter", "addPatchListenerrEntryFinshed")
        val host = ComponentPool.getInstance().getComponent(ReactHelperProtocol::class.java.name) as ReactHelperProtocol
        val emitted = (host.reactInstanceManager as ReactInstanceManager).emittedEvents
        assertEquals("""{"patchVersion":"7"}""", emitted.last { it.name == "kSDKPatchVersionEvent" }.data)
        // Reports pile up on the server across starts, so the earlier three are still there
        // alongside the "5" report from the finished entry.
        assertReports("1||7", "3||7", "4||7", "5||7")
    }

    @Test
    fun wrongCrcIsAPatchCheckFailure() {
        val mgr = start()
        servePatch("N1_7.patch")
        // A CRC that does not match the served diff ends in report 10, and nothing is installed.
        startLoad(mgr, "1234", "N1_7.patch")
        assertReports("1||7", "3||7", "10||7")
        assertFalse(File(files, "CodePush/package.json").exists())
    }

    @Test
    fun failedDownloadTriesEveryUrlTwice() {
        startLoad(start(), "1234", "N1_8.patch", "N1_9.patch")
        // Neither URL is served, so each of the two is tried twice: four start reports and four
        // 404 failures.
        assertReports(*Array(4) { "1||7" }, *Array(4) { "9|404|7" })
        // Requests cycle through the URL list in order, twice.
        assertEquals(List(2) { listOf("/patch/N1_8.patch", "/patch/N1_9.patch") }.flatten(), server.received(".patch").map { it.path })
    }

    @Test
    fun patchOfAnotherBaseIsAnInstallFailure() {
        val mgr = start()
        // A base MD5 that differs from the shipped bundle's ends in report 13. The next start
        // still loads the base bundle.
        startLoad(mgr, servePatch("N1_7.patch", baseMd5 = "0"), "N1_7.patch")
        assertReports("1||7", "3||7", "13||7")
        assertEquals(File(files, "IndexBundle/index.android.bundle").path, start().jsBundleFile)
    }
}
