/*
 * Copies a file into the shared DCIM area and reports the result through a listener. On API 29 and
 * above it picks a MediaStore collection and MIME type from the file extension, inserts an entry
 * under DCIM/<folder> and streams the bytes into it. Below that it writes into the DCIM folder on
 * external storage and reports from the media scanner callback. Exceptions from opening or copying
 * reach the caller.
 */
package com.ft.plugin.component

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.dratetor.router.internal.Debugger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object TSGeneralHelper {

    interface MoveFileListener {
        fun success()
        fun error()
    }

    //copy文件到DCIM目录，并加入多媒体索引
    //文件路径，保存的文件夹，结果回调
    @Throws(Exception::class)
    fun moveFileToDCIM(context: Context, url: String, folderName: String, moveFileListener: MoveFileListener) {
        val inputFile = File(url)
        // Opening the source first means a missing file throws before any MediaStore entry or
        // folder is created.
        val inputStream = FileInputStream(inputFile)
        //兼容 android 10 及更低版本
        if (Build.VERSION.SDK_INT >= 29) {
            val contentResolver = context.contentResolver
            val contentValues = ContentValues().apply {
                // The display name is the folder name plus the current milliseconds, e.g. folder
                // Game at time 12345 gives Game12345.
                put(MediaStore.MediaColumns.DISPLAY_NAME, folderName + System.currentTimeMillis())
                put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/$folderName")
            }
            // Only .jpg, .png, .gif, .mp4 and .mp3 endings match, case-insensitively; .jpeg or any
            // other ending leaves outUri null.
            val outUri: Uri? = if (url.endsWith(".jpg", ignoreCase = true)) {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            } else if (url.endsWith(".png", ignoreCase = true)) {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            } else if (url.endsWith(".gif", ignoreCase = true)) {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/gif")
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            } else if (url.endsWith(".mp4", ignoreCase = true)) {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            } else if (url.endsWith(".mp3", ignoreCase = true)) {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
                contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
            } else {
                null
            }
            // insert can also return null; either way the source stream is closed and error is
            // reported without writing anything.
            if (outUri == null) {
                inputStream.close()
                moveFileListener.error()
                return
            }
            contentResolver.openOutputStream(outUri)?.also {
                inputStream.copyTo(it)
                it.flush()
                it.close()
            }
            inputStream.close()
            moveFileListener.success()

        } else {
            //external storage path
            val outputDir = Environment.getExternalStorageDirectory().absolutePath + File.separator +
                    Environment.DIRECTORY_DCIM + File.separator + folderName
            val outFolder = File(outputDir)
            outFolder.mkdirs()


            // The current milliseconds prefix the source name, e.g. shot.png at time 12345 becomes
            // 12345shot.png, so saves made at different milliseconds get distinct names.
            val outFile = File(outFolder, System.currentTimeMillis().toString() + inputFile.name)
            inputStream.use {
                FileOutputStream(outFile).use { outStream ->
                    Debugger.info("outPath:${outFile.absolutePath}")
                    inputStream.copyTo(outStream)
                    outStream.flush()
                }
            }

            // The listener fires asynchronously, once the scanner finishes; a null Uri means the
            // file was not indexed and is reported as error.
            MediaScannerConnection.scanFile(
                context, arrayOf(outFile.absolutePath), null
            ) { _, uri ->
                if (uri != null) {
                    moveFileListener.success()
                } else {
                    moveFileListener.error()
                }
            }
        }
    }
}
