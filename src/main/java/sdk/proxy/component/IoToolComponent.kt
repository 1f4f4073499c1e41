/*
 * Provides stream helpers that close a Closeable without throwing and read a whole stream into a
 * UTF-8 string.
 */
package sdk.proxy.component

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.InputStream

import sdk.proxy.protocol.IoToolProtocol

class IoToolComponent : IoToolProtocol {
    /**
     * A null closeable is a no-op; close errors are printed, not thrown.
     */
    override fun closeSilent(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads until read returns -1 and closes the stream through use. Any failure returns "", which
     * callers cannot tell apart from empty input.
     */
    override fun inputStreamToString(inputStream: InputStream): String {
        try {
            // 先收集全部字节再统一解码, 避免多字节字符被缓冲区截断
            val out = ByteArrayOutputStream()
            val b = ByteArray(1024)
            inputStream.use { ins ->
                var read = ins.read(b)
                while (read >= 0) {
                    out.write(b, 0, read)
                    read = ins.read(b)
                }
            }

            return String(out.toByteArray(), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
}
