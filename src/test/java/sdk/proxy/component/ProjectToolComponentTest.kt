/*
 * Robolectric tests of the project and file tools. register() puts the application into ProxyPool
 * and runs the generated init functions, components first and autowired ones after, and each test
 * calls it before it asks ToolHelper for a tool. saveProxyInfo keeps a value both in preferences
 * and in a file, so getProxyInfoByKey still finds it after the preferences are cleared.
 */
package sdk.proxy.component

import com.dratetor.router.extra.gen.component.*
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.pool.ProxyPool
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProjectToolComponentTest {

    private fun register() {
        val app = RuntimeEnvironment.getApplication()
        ProxyPool.instance.application = app
        ProxyPool.instance.context = app
        // If these registrations were missing, the ToolHelper lookups would return null and the !!
        // calls in the tests would throw.
        initStringToolComponent(); initIoToolComponent(); initSpToolComponent()
        initAppToolComponent(); initFileToolComponent(); initProjectToolComponent()
        initAutowiredAppToolComponent(); initAutowiredFileToolComponent(); initAutowiredProjectToolComponent()
    }

    @Test
    fun proxyInfoKeptInPreferencesAndFile() {
        register()
        val project = ToolHelper.projectTool()!!
        project.saveProxyInfo("sdk.proxy.gameinfo.42", "{\"area\":\"3\"}")
        assertEquals("{\"area\":\"3\"}", ToolHelper.spTool()!!.getString("sdk.proxy.gameinfo.42"))

        // With the preferences cleared the value comes back from the file.
        ToolHelper.spTool()!!.clear()
        assertEquals("{\"area\":\"3\"}", project.getProxyInfoByKey("sdk.proxy.gameinfo.42"))
        // A key that was never saved gives an empty string, not null.
        assertEquals("", project.getProxyInfoByKey("missing"))
    }

    @Test
    fun fileHashedAndDirDeleted() {
        register()
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "patch/x")
        dir.mkdirs()
        val file = File(dir, "a.bundle").apply { writeText("abc") }
        val fileTool = ToolHelper.fileTool()!!
        // The expected value is the uppercase hex MD5 of the file's three bytes "abc".
        assertEquals("900150983CD24FB0D6963F7D28E17F72", fileTool.getFileMD5ToString(file))
        // The parent "patch" directory is passed, so the whole tree goes, and afterwards the
        // missing file hashes to null.
        fileTool.deleteAllFilesOfDir(dir.parentFile!!)
        assertNull(fileTool.getFileMD5ToString(file))
        assertEquals(false, dir.parentFile!!.exists())
    }
}
