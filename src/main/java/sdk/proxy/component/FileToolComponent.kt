package sdk.proxy.component

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import sdk.proxy.protocol.AppToolProtocol
import sdk.proxy.protocol.FileToolProtocol
import sdk.proxy.protocol.IoToolProtocol

/**
 * Files kept by the SDK: the proxy info file (a JSON copy of the proxy info in preferences, kept
 * in the app's external files dir when there is one), the game info file, and file helpers.
 */
class FileToolComponent : ServiceComponent(), FileToolProtocol {

    var appTool: AppToolProtocol? = null
    var ioToolProtocol: IoToolProtocol? = null

    private fun proxyInfoFile(): File {
        val name = (appTool?.getCurrentAppPackageName() ?: context.packageName) + ".proxy"
        return File(context.getExternalFilesDir(null) ?: context.filesDir, name)
    }

    private fun gameInfoFile() = File(context.filesDir, "ft_game_info")

    /**
     * Null when the file does not exist or cannot be read.
     */
    override fun readFile(): String? = read(proxyInfoFile())

    override fun writeFile(content: String) {
        write(proxyInfoFile(), content)
    }

    /**
     * Deletes the directory with everything below it (or the file itself).
     */
    override fun deleteAllFilesOfDir(dir: File) {
        if (!dir.exists()) return
        if (!dir.deleteRecursively()) {
            Debugger.info("deleteAllFilesOfDir incomplete: ${dir.absolutePath}")
        }
    }

    /**
     * 32 uppercase hex characters, or null when the file is missing or unreadable.
     */
    override fun getFileMD5ToString(file: File): String? {
        if (!file.isFile) return null
        return try {
            val md = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read >= 0) {
                    md.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            md.digest().joinToString("") { String.format("%02X", it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun saveGameInfo(info: String) {
        write(gameInfoFile(), info)
    }

    override fun getGameInfo(): String = read(gameInfoFile()) ?: ""

    private fun read(file: File): String? {
        if (!file.isFile) return null
        return try {
            ioToolProtocol?.inputStreamToString(FileInputStream(file)) ?: file.readText()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun write(file: File, content: String) {
        try {
            file.parentFile?.mkdirs()
            file.writeText(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
