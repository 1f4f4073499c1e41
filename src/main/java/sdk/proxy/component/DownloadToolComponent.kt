/*
 * Downloads an APK from a URL into the external cache directory while a horizontal progress dialog
 * shows the percentage. downloadApk shows the dialog and launches a GlobalScope coroutine on the
 * IO dispatcher. That coroutine runs download, which streams the response to a file named by the
 * current millisecond timestamp. Each DownloadCallback call is switched onto the Main dispatcher,
 * so the callbacks may update the dialog and notify the listener. Every terminal callback closes
 * the dialog, reports a path or a localized error string to the listener, and cancels its own
 * coroutine. installApk only writes a log line.
 */
package sdk.proxy.component

import android.app.ProgressDialog

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import sdk.proxy.protocol.DownloadToolProtocol

class DownloadToolComponent : ServiceComponent(), DownloadToolProtocol {

    /**
     * Holds the most recently launched download coroutine and is never read back within this
     * class.
     */
    private var job: Job? = null

    override fun downloadApk(downloadUrl: String, listener: DownloadToolProtocol.LoadFileListener) {

        // The user cannot dismiss the dialog, so it stays up until a terminal callback cancels it;
        // max 100 matches the whole-percent values that downloadProgress delivers.
        val pd = ProgressDialog(activity).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setTitle(getStringRes("yc_update_working"))
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            max = 100
            show()
        }

        // Only the latest job is kept. A second call replaces the reference, and every callback
        // cancels its own job.
        job = GlobalScope.launch(Dispatchers.IO) {
            // 下载 apk
            val file = File(context.externalCacheDir, "${System.currentTimeMillis()}.apk")
            download(file, downloadUrl, object : DownloadCallback {
                override fun downloadSuccess(file: File) {
                    Debugger.info("download apk success")
                    pd.cancel()
                    listener.loadComplete(file.absolutePath)
                    // Cancels only the coroutine that ran this download, leaving any later
                    // download untouched.
                    this@launch.cancel()
                }

                override fun downloadProgress(progress: Int) {
                    Debugger.info("download apk progress : $progress")
                    pd.progress = progress
                }

                override fun downloadTimeout() {
                    Debugger.info("download apk downloadTimeout")
                    pd.cancel()
                    listener.loadError(getStringRes("yc_update_connected_timeout"))
                    this@launch.cancel()
                }

                override fun downloadFail(msg: String) {
                    Debugger.info("download apk downloadFail, $msg")
                    pd.cancel()
                    listener.loadError(getStringRes("yc_update_autoupdate_failed"))
                    this@launch.cancel()
                }


            })

        }
    }

    override fun installApk(filepath: String) {
        // The log line says installing an APK is not supported yet; the path is ignored.
        Debugger.info("暂不支持安装apk")
    }


    /**
     * download calls downloadProgress repeatedly and a terminal method to end the transfer, always
     * on the Main dispatcher.
     */
    interface DownloadCallback {
        fun downloadSuccess(file: File)
        fun downloadProgress(progress: Int)
        fun downloadTimeout()
        fun downloadFail(msg: String)
    }

    private suspend fun download(saveFilePath: File, downloadUrl: String, downloadCallback: DownloadCallback) {
        var connection: HttpURLConnection? = null
        try {
            // Creates the cache directory if it is absent, so FileOutputStream can open the file.
            if (!saveFilePath.parentFile.exists()) {
                saveFilePath.parentFile.mkdirs()
            }

            // The connection is also kept in the outer variable so that the finally block can
            // disconnect it on every exit path.
            val urlConnection = (URL(downloadUrl).openConnection() as HttpURLConnection).also { connection = it }
            urlConnection.connect()
            Debugger.info("urlConnection ResponseCode : ${urlConnection.responseCode}")
            // Any status above 400 is reported through downloadTimeout, not downloadFail; a status
            // of exactly 400 carries on to the body read.
            if (urlConnection.responseCode > 400) {
                // 下载异常
                withContext(Dispatchers.Main) {
                    downloadCallback.downloadTimeout()
                }
                return
            }

            urlConnection.inputStream.use { input ->
                FileOutputStream(saveFilePath).use { output ->
                    val total = urlConnection.contentLength
                    val data = ByteArray(2048)
                    var count: Int
                    var dataCount = 0

                    count = input.read(data)
                    while (count >= 0) {
                        output.write(data, 0, count)
                        dataCount += count
                        // With a total of 10,000 bytes and 2,048 read so far, progress is 20.48
                        // and the dialog shows 20.
                        val progress = dataCount * 100.0f / total

                        // 更新进度
                        if (total > 0) withContext(Dispatchers.Main) {
                            downloadCallback.downloadProgress(progress.toInt())
                        }
                        count = input.read(data)
                    }
                }
            }
            urlConnection.disconnect()

            // 下载完成
            withContext(Dispatchers.Main) {
                downloadCallback.downloadSuccess(saveFilePath)
            }

        } catch (e: Exception) {
            // Any I/O or URL error, including one raised from a callback inside the try block, is
            // reported as downloadFail with the exception's text.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                downloadCallback.downloadFail(e.toString())
            }
        } finally {
            connection?.disconnect()
        }
    }
}
