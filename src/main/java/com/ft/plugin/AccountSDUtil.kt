/*
 * Reads an older account store kept as a JSON file on external storage and merges it by uid with
 * the account list from AccountSharePUtils. getMergedAccountMap drives the read path through
 * getAccountMap, getFileContent and getAccountFile, and deleteAccount reuses getAccountFile so it
 * removes the same file once the caller has migrated the data. Without storage permission, or on a
 * read or parse error, the file side counts as empty and no exception leaves the object.
 */
package com.ft.plugin

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.jalvivel.foundation.bean.PassPort
import com.jalvivel.foundation.utils.AccountSharePUtils
import com.obbedex.ft_fastjson.JSON
import com.obbedex.ft_fastjson.TypeReference
import com.dratetor.router.internal.Debugger
import com.dratetor.sdkpermission.util.isHasReadStoragePermission
import com.dratetor.sdkpermission.util.isHasWriteStoragePermission
import java.io.File
import java.io.FileNotFoundException

/**
 * 用于 SDCard 中账号 信息的转换
 */
object AccountSDUtil {
    private const val TAG = "AccountSDUtil"
    /**
     * Appended to the package name to form the file name inside the hwy folder.
     */
    private const val FILE_NAME_ACCOUNT = ".obbedex"

    /**
     * 获取两份账户数据合并后的账户数据
     */
    fun getMergedAccountMap(context: Context): MutableMap<String, PassPort> {
        // Pairs the local accounts, keyed by uid so a later duplicate uid replaces an earlier one,
        // with the map parsed from the external file.
        val (localAccountMap, newAccounts) = AccountSharePUtils.getLocalAccountList(context).orEmpty()
            .let { accounts ->
                val localAccounts = mutableMapOf<String, PassPort>()
                accounts.forEach { localAccounts[it.uid] = it }
                return@let localAccounts to getAccountMap(context)
            }

        newAccounts.run {
            // Both sides empty gives a new empty map; only the file map empty gives the local map
            // itself.
            if (localAccountMap.isEmpty() && isEmpty()) {
                return mutableMapOf()
            } else if (localAccountMap.isNotEmpty() && isEmpty()) {
                return localAccountMap
            }
            // Otherwise local entries are copied over the file map, so the local copy wins on a
            // shared uid: file {a: x, b: y} and local {a: z} give {a: z, b: y}.
            localAccountMap.takeIf { it.isNotEmpty() }?.let {
                it.keys.forEach { key ->
                    newAccounts[key] = it[key]!!
                }
            }
            return newAccounts
        }
    }

    private fun getAccountMap(context: Context): MutableMap<String, PassPort> {
        val data = getFileContent(context)
        if (!TextUtils.isEmpty(data)) {
            try {
                // Expects a JSON object from uid to PassPort; a parse failure falls through to an
                // empty map.
                return JSON.parseObject(data, object : TypeReference<MutableMap<String, PassPort>>() {})
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return mutableMapOf()
    }

    private fun getFileContent(context: Context): String {
        if (!isHasReadStoragePermission(context)) {
            return ""
        }
        try {
            val accountFile = getAccountFile(context)
            if (accountFile.exists()) {
                return accountFile.readText()
            }
        } catch (exception: FileNotFoundException) {
            Debugger.info("getFileContent: $exception", TAG)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return ""
    }

    private fun getAccountFile(context: Context): File {
        // Creates the hwy folder if absent, so the path can be formed even when the account file
        // itself does not exist.
        val parentFile = File(Environment.getExternalStorageDirectory(), "hwy")
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }
        return File(parentFile, "${context.packageName}$FILE_NAME_ACCOUNT")
    }

    /**
     * 转换完成后, 删除之前的旧账号信息
     */
    fun deleteAccount(context: Context) {
        // Without write permission the file is left in place.
        if (isHasWriteStoragePermission(context)) {
            try {
                val accountFile = getAccountFile(context)
                if (accountFile.exists()) {
                    accountFile.delete()
                }
            } catch (exception: FileNotFoundException) {
                Debugger.info("deleteAccount: $exception", TAG)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
