/*
 * Downloads a binary diff for the pending patch and checks its CRC, then applies it to the bundled
 * base archive and unpacks and checks the result. downloadPackage must succeed first, because
 * install reads the encrypted patch file that the download leaves at the context's path. install
 * ends by writing the package record that SettingsManager reads on startup. Each stage reports
 * progress through CodePushHelper.bundleDownloadCollect, and failures come back to the caller as
 * numeric codes rather than exceptions.
 */
package com.ft.sdk.patch.manager

import com.ft.sdk.patch.CodePushContext
import com.ft.sdk.patch.helper.CodePushHelper
import com.ft.sdk.patch.helper.TarUtils
import com.ft.sdk.patch.helper.ZipUtils
import com.ft.sdk.patch.model.CodePushException
import com.ft.sdk.patch.model.PackageInfo
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.tencent.tinker.bsdiff.BSPatch
import java.io.File
import java.io.FileInputStream
import okhttp3.Request
import okhttp3.Response

internal class UpdateManager(context: CodePushContext) : BaseManager(context) {

    /**
     * Mirror list split from the comma-separated patch URL. Together with downloadErrorCount it
     * persists across the recursive retries of downloadPackage.
     */
    private var urls: List<String> = emptyList()
    /**
     * Counts failed attempts in the current retry sequence. Every final return resets it to 0, so
     * the next call starts again at the first URL.
     */
    private var downloadErrorCount = 0

    /**
     * Returns 0 on success, 405 when the CRC check fails (this is not retried) and 407 when all
     * retries are used up.
     */
    fun downloadPackage(isForceUpdate: String): Int {
        val packageInfo = context.downloadPackageInfo
        try {
            urls = packageInfo.patchUrl.split(",")
            // Attempts rotate over the mirrors: the failure count modulo the list size picks the
            // next URL.
            val patchUrl = urls[downloadErrorCount % urls.size]

            CodePushHelper.bundleDownloadCollect(isForceUpdate, "1", "", packageInfo.patchCode, patchUrl, "")
            val response = download(patchUrl)
            val contentLength = response.body()!!.contentLength()
            val inputStream = response.body()!!.byteStream()

            val error = CodePushHelper.writeToFile(inputStream, context)
            if (error.isNotEmpty()) {
                throw CodePushException("200", patchUrl, error)
            }
            CodePushHelper.bundleDownloadCollect(isForceUpdate, "3", "", packageInfo.patchCode, patchUrl, "$contentLength")
            if (!checkCRC()){
                Debugger.info(TAG,"下载的补丁的crc不匹配")
                CodePushHelper.bundleDownloadCollect(isForceUpdate, "10", "", packageInfo.patchCode, patchUrl, "下载的补丁的crc不匹配")
                downloadErrorCount = 0
                return 405
            }
            //删除旧的解密文件
            CodePushHelper.deleteFile(context.codePushPatchDecryptedFile)
            downloadErrorCount = 0
            return 0
        } catch (e: Exception) {
            e.printStackTrace()
            collectError(isForceUpdate, packageInfo, e)
            // Each mirror gets two attempts. With two URLs the limit is 3, so counts 0 to 3 try
            // urls[0], urls[1], urls[0], urls[1], and the fourth failure returns 407. With one
            // URL, that URL is tried twice.
            if (downloadErrorCount >= ((urls.size - 1) * 2 + 1)) {
                downloadErrorCount = 0
                return 407
            }
            downloadErrorCount++
            return downloadPackage(isForceUpdate)
        }
    }

    /**
     * Turns every failure into a CodePushException. A call that throws becomes code "500", while a
     * non-2xx reply or an empty body carries the HTTP code. The returned response is left open so
     * the caller can stream its body.
     */
    private fun download(patchUrl: String): Response {
        val client = CodePushHelper.createOkHttpClient()
        val request = Request.Builder().url(patchUrl).build()
        val response = try {
            client.newCall(request).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            throw CodePushException("500", patchUrl, e.toString())
        }
        if (!response.isSuccessful) {
            Debugger.info("downloadPackage code = ${response.code()}, message = ${response.message()}", TAG)
            response.close()
            throw CodePushException(response.code().toString(), patchUrl, response.message())
        }
        if (response.body() == null) {
            throw CodePushException(response.code().toString(), patchUrl, "the response body is null")
        }
        if (response.body()!!.contentLength() == 0L) {
            response.close()
            throw CodePushException(response.code().toString(), patchUrl, "the length of file downloaded is 0")
        }
        return response
    }

    private fun collectError(isForceUpdate: String, downloadPackageInfo: PackageInfo, e: Exception) {
        // Falls back to "500" and to the full comma-separated URL string when the exception
        // carries no code or URL of its own.
        val code: String = if (e is CodePushException && e.code.isNotEmpty()) e.code else "500"
        val patchUrl = if (e is CodePushException && e.patchUrl.isNotEmpty()) e.patchUrl else downloadPackageInfo.patchUrl
        CodePushHelper.bundleDownloadCollect(isForceUpdate, "9", code, downloadPackageInfo.patchCode, patchUrl, e.message
                ?: "")
    }

    /**
     * return: 0 成功
     * 413 安装失败
     */
    fun install(isForceUpdate: String): Int {
        // This is the base bundle MD5 recorded in the APK. The patch's encryptBundle.md5 must
        // match it before the install is accepted.
        val packageInfo = context.downloadPackageInfo
        val apkEncryptMD5 = context.indexVersionFile.readText()
        try {
            val targetFile = File(context.codePushBundlesPath, packageInfo.patchFileFullName)
            // Clears any earlier unpacked copy of the same patch so stale files can't mix with the
            // new ones.
            CodePushHelper.deleteFile(targetFile.absolutePath)
            targetFile.mkdirs()
            val isUseTar = context.isUseTar
            val output = if (isUseTar) {
                // In tar mode the recorded decrypted name swaps .zip for .tar. The output path is
                // the same decrypted file in both modes.
                packageInfo.decryptedPatchName = packageInfo.decryptedPatchName.replace(".zip", ".tar")
                context.codePushPatchDecryptedFile
            } else {
                context.codePushPatchDecryptedFile
            }
            val baseFile = (if (isUseTar) context.bundleTarFile else context.bundleZipFile)
            if (!baseFile.exists()) {
                throw CodePushException("${baseFile.absolutePath}文件不存在")
            }
            val patch = context.codePushPatchEncryptedFile
            val baseFileMD5 = ToolHelper.fileTool()?.getFileMD5ToString(baseFile)
            Debugger.info("base bundleFile md5 = $baseFileMD5", TAG)
            // Applies the downloaded diff to the base archive and writes the rebuilt archive to
            // output. Both streams are closed by use.
            val result = FileInputStream(baseFile).use { inputStream ->
                FileInputStream(patch).use { patchStream ->
                    BSPatch.patchFast(inputStream, patchStream, output)
                }
            }
            Debugger.info("BSPatch result = $result", TAG)
            // Only a result of 1 is treated as success; any other value leads to the 413 path.
            if (1 == result) {
                val baseFileMD5New = ToolHelper.fileTool()?.getFileMD5ToString(output)
                Debugger.info("new bundleFile md5 = $baseFileMD5New", TAG)
                //删除加密文件
                patch.delete()
                if (!output.exists()) {
                    throw CodePushException("补丁文件不存在")
                }
                val unzipFiles = if (isUseTar) {
                    TarUtils.extractFile(output, targetFile)
                } else {
                    ZipUtils.unzipFile(output, targetFile)
                }
                //计算一下被解压的文件数量包含文件夹
                val numOfRootFiles = targetFile.listFiles()?.size
                Debugger.info("解压出来的根目录的文件数量 = $numOfRootFiles", TAG)
                // Requires exactly one .bundle file and at least one drawable- folder. Two bundles
                // or none fail the install.
                val result = checkUnzipFiles(unzipFiles)
                if (result.first != 1 || !result.second) {
                    throw Exception("${packageInfo.decryptedPatchName}文件解压失败, bundleCount = ${result.first}, hasDrawable = ${result.second}")
                }
                //!!! 重要，每次补丁都包含了与当前apk现有所有依赖包的md5值，对比base元数据，完成安全校验
                val encryptBundleMd5File = File(targetFile,"encryptBundle.md5")
                if (!encryptBundleMd5File.exists()){
                    throw Exception("补丁解压出来的文件不完整，缺少了encryptBundle.md5文件")
                }
                val patchApkEncryptMD5 = encryptBundleMd5File.readText()
                Debugger.info("check Base Bundle Md5 result, apk base: $apkEncryptMD5, patch base: $patchApkEncryptMD5", TAG)
                if (apkEncryptMD5 == patchApkEncryptMD5) {
                    CodePushHelper.bundleDownloadCollect(isForceUpdate, "4", "", packageInfo.patchCode, "", "")
                    // The package record is saved only after every check passes, and that is what
                    // makes getJsBundlePath start serving this patch.
                    CodePushHelper.writeToJson(packageInfo.jsonObj, context.codePushPackagePath)
                    CodePushHelper.deleteFile(output)
                    return 0
                } else {
                    throw Exception("补丁生成依赖的基准包与当前apk的基准包不一致")
                }
            } else {
                throw CodePushException("BSPatch失败，result = $result")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as a missing base archive, a bad unpack or an MD5 mismatch, is
            // reported with the base MD5 appended and mapped to 413.
            CodePushHelper.bundleDownloadCollect(
                    isForceUpdate, "13", "", packageInfo.patchCode, packageInfo.patchUrl, e.message.toString() + ", basic bundle md5:${apkEncryptMD5}")
            return 413
        }
    }

    /**
     * 检查解压的所有文件，每次补丁必须要包括一个xxxxBundleName.bundle和所有的res - drawable-*文件夹
     */
    fun checkUnzipFiles(unzipFiles: List<File>): Pair<Int, Boolean> {
        var bundleCount = 0
        var hasDrawable = false
        // Classifies entries by path alone. For example, [p/index.bundle, p/drawable-mdpi/a.png]
        // gives (1, true).
        for (file in unzipFiles) {
            if (!hasDrawable && file.absolutePath.contains("/drawable-")) {
                hasDrawable = true
            }
            if (file.absolutePath.endsWith(".bundle")) {
                bundleCount++
            }
        }
        Debugger.info("unzipFiles bundleCount = $bundleCount, hasDrawable = $hasDrawable")
        return Pair(bundleCount, hasDrawable)
    }

    private fun checkCRC() : Boolean{
        val crcValue = CodePushHelper.getCrcValue(context.codePushPatchEncryptedFile)
        Debugger.info("crcValue = $crcValue",TAG)
        val crc = context.downloadPackageInfo.crc
        // Compares ignoring case, so a computed "ABCD12" matches a stored "abcd12".
        return crcValue.equals(crc, true)
    }
}
