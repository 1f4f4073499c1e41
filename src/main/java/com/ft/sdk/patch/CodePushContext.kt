/*
 * Resolves where the patch flow keeps its files in the app's internal storage, and carries the
 * current and downloaded package info between steps. The directory getters create their folder on
 * every read, and indexVersionFile creates its file, so callers always get paths that exist. The
 * other file getters only build paths. The patch file paths depend on downloadPackageInfo, so it
 * must be set before they are read. apkBundles is computed once, at construction, from the React
 * helper component's bundle list.
 */
package com.ft.sdk.patch

import android.content.Context
import com.ft.sdk.patch.model.PackageInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import java.io.File

class CodePushContext(context: Context) {

    /**
     * 当前的的包信息
     */
    var localPackageInfo: PackageInfo = PackageInfo()

    /**
     * 下载的包信息
     */
    var downloadPackageInfo = PackageInfo()

    /**
     * 应用内部存储路径
     */
    private val mDocumentDir: String = context.filesDir.absolutePath

    /**
     * 内置Bundle 存储包中获取
     */
    val apkBundles: List<String> = run {
        // Components with a null bundleName are skipped. If the helper component is not
        // registered, the list is empty rather than null.
        val result: MutableList<String> = mutableListOf()
        reactHelperProtocol()?.getReactBundleComponents().orEmpty().forEach {
            it.bundleName()?.let { name ->
                result.add(name)
            }
        }
        return@run result;
    }

    val indexBundleDir: File
        get() {
            val indexDir = File(mDocumentDir, CodePushConstants.INDEX_BUNDLE_FOLDER_PREFIX)
            if (!indexDir.exists()) {
                indexDir.mkdirs()
            }
            return indexDir
        }

    val bundleZipFile: File
        get() = File(indexBundleDir, CodePushConstants.BUNDLE_ZIP_NAME)

    val bundleTarFile: File
        get() = File(indexBundleDir, CodePushConstants.BUNDLE_TAR_NAME)

    val encryptBundleZipFile: File
        get() = File(indexBundleDir, CodePushConstants.ENCRYPT_BUNDLE_ZIP_NAME)

    val encryptBundleTarFile: File
        get() = File(indexBundleDir, CodePushConstants.ENCRYPT_BUNDLE_TAR_NAME)

    val indexBundleFile: File
        get() = File(indexBundleDir, CodePushConstants.INDEX_BUNDLE_NAME)

    val indexVersionFile: File
        get() {
            // On a first read this yields an empty file that exists rather than a missing one, so
            // readers need not handle absence.
            val indexVersionFile = File(indexBundleDir, CodePushConstants.INDEX_VERSION_NAME)
            if (!indexVersionFile.exists()) {
                indexVersionFile.createNewFile()
            }
            return indexVersionFile
        }

    // CodePush文件夹目录，CodePushBundles上级目录
    val codePushPath: String
        get() {
            val codeDir = File(mDocumentDir, CodePushConstants.CODE_PUSH_FOLDER_PREFIX)
            if (!codeDir.exists()) {
                codeDir.mkdirs()
            }
            return codeDir.absolutePath
        }

    // bundle的存放地点
    val codePushBundlesPath: String
        get() {
            // Reading codePushPath first ensures the parent CodePush folder is made, and
            // CodePushBundles is then created inside it.
            val bundleDir = File(codePushPath, CodePushConstants.CODE_PUSH_BUNDLES)
            if (!bundleDir.exists()) {
                bundleDir.mkdirs()
            }
            return bundleDir.absolutePath
        }

    val codePushPackagePath: File
        get() = File(codePushPath, CodePushConstants.PACKAGE_JSON)

    /**
     * Both patch paths are rebuilt on each read from downloadPackageInfo's current names, so
     * replacing that object moves them.
     */
    val codePushPatchDecryptedFile: File
        get() = File(codePushBundlesPath, downloadPackageInfo.decryptedPatchName)

    val codePushPatchEncryptedFile: File
        get() = File(codePushBundlesPath, downloadPackageInfo.encryptedPatchName)

    // 是否使用tar包
    val isUseTar: Boolean
        get() = bundleTarFile.exists()

    private fun reactHelperProtocol(): ReactHelperProtocol? {
        // A null canonical name falls back to an empty key. A missing component, or one of another
        // type, yields null through as?.
        return ComponentPool.instance.getComponent(ReactHelperProtocol::class.java.canonicalName ?: "") as?
                ReactHelperProtocol
    }
}
