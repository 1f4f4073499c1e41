/*
 * Copies an existing video into the public DCIM directory under a name made from the current time
 * in milliseconds, then asks the media scanner to index the copy so the gallery can show it. The
 * write-storage permission check gates all of the work. A missing source file, a missing
 * permission or any exception only produces a log line or a stack trace, and the caller gets no
 * result either way.
 */
package sdk.proxy.component

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.sdkpermission.util.isHasWriteStoragePermission
import java.io.File
import kotlin.io.copyTo
import sdk.proxy.protocol.MediaToolProtocol

/**
 * 媒体工具类实现
 */
class MediaToolComponent : ServiceComponent(), MediaToolProtocol {

    /**
     * 将视频复制一份到相册(DCIM)目录，并通知媒体库扫描该文件。
     *
     * @param videoPath 原始录屏的视频
     */
    override fun insertVideoIntoPhoto(videoPath: String) {
        try {
            if (context.isHasWriteStoragePermission()) {
                val originalFile = File(videoPath)
                if (!originalFile.exists()) {
                    Debugger.info("video is not exist")
                    return
                }
                val newFile = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM
                    ),
                    System.currentTimeMillis().toString() + ".mp4"
                )
                // Creates the DCIM directory when it is absent, before the copy writes into it.
                if (newFile.parentFile?.exists() == false) {
                    newFile.parentFile?.mkdirs()
                }
                // Overwrite is true, so a file with the same name is replaced; for example, two
                // calls in the same millisecond produce the same name and the second copy wins.
                originalFile.copyTo(newFile, true)
                // Scanning runs asynchronously with an explicit video/mp4 type, and the callback
                // only logs the scanned path and the resulting content URI.
                MediaScannerConnection.scanFile(
                    context, arrayOf(newFile.absolutePath),
                    arrayOf("video/mp4"),
                ) { path: String?, uri: Uri? ->
                    Debugger.info(
                        "scanFile finish, path = $path, uri = $uri"
                    )
                }
            } else {
                Debugger.info(
                    "don't have write permission"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
