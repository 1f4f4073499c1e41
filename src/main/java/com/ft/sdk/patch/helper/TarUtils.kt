package com.ft.sdk.patch.helper

import java.io.DataInputStream
import java.io.File
import java.io.IOException

object TarUtils {

    /** Unpacks a (ustar) tar into destDir; returns the files and folders made. */
    fun extractFile(src: File, destDir: File): List<File> {
        val files = mutableListOf<File>()
        DataInputStream(src.inputStream().buffered()).use { tar ->
            val header = ByteArray(512)
            while (true) {
                tar.readFully(header)
                if (header.all { it.toInt() == 0 }) break
                val name = field(header, 345, 155).let { if (it.isEmpty()) "" else "$it/" } + field(header, 0, 100)
                val size = field(header, 124, 12).ifEmpty { "0" }.toLong(8)
                val file = File(destDir, name)
                if (!file.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                    throw IOException("entry outside the target folder: $name")
                }
                when (header[156].toInt().toChar()) {
                    '0', '\u0000' -> {
                        file.parentFile?.mkdirs()
                        file.outputStream().use { out ->
                            val buffer = ByteArray(8192)
                            var left = size
                            while (left > 0) {
                                val n = tar.read(buffer, 0, minOf(left, buffer.size.toLong()).toInt())
                                if (n < 0) throw IOException("truncated tar: $name")
                                out.write(buffer, 0, n)
                                left -= n
                            }
                        }
                        files.add(file)
                    }
                    '5' -> files.add(file.apply { mkdirs() })
                    else -> tar.skipBytes(size.toInt())
                }
                tar.skipBytes(((512 - size % 512) % 512).toInt())
            }
        }
        return files
    }

    private fun field(header: ByteArray, offset: Int, length: Int): String {
        var end = offset
        while (end < offset + length && header[end].toInt() != 0) end++
        return String(header, offset, end - offset, Charsets.UTF_8).trim()
    }
}
