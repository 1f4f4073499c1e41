package com.ft.sdk.patch.helper

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

object ZipUtils {

    /** Unpacks the zip into destDir; returns the files and folders made. */
    fun unzipFile(src: File, destDir: File): List<File> {
        val files = mutableListOf<File>()
        ZipInputStream(src.inputStream().buffered()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val file = File(destDir, entry.name)
                if (!file.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                    throw IOException("entry outside the target folder: ${entry.name}")
                }
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    file.outputStream().use { zip.copyTo(it) }
                }
                files.add(file)
            }
        }
        return files
    }
}
