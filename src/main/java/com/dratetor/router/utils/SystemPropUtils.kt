/*
 * Reads an Android system property by running the getprop command and taking the first line it
 * prints. Any failure is printed and yields an empty string, as does no output. The result is
 * always logged.
 */
package com.dratetor.router.utils

import com.dratetor.router.internal.Debugger
import java.io.BufferedReader
import java.io.InputStreamReader

object SystemPropUtils {

    fun getProp(key: String): String {
        var result = ""
        try {
            val process = Runtime.getRuntime().exec("getprop $key")
            try {
                val readLine = process.inputStream.bufferedReader().use { it.readLine() }
                if (readLine != null) {
                    result = readLine
                }
            } finally {
                // Closes the process streams and destroys the process even when reading fails.
                process.outputStream.close()
                process.errorStream.close()
                process.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Debugger.info(key + " = " + result)
        return result
    }

}
