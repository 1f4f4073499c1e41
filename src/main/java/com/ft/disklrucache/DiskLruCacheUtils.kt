/*
 * Stores strings and JSON-serialised objects under string keys in a DiskLruCache kept in a folder
 * on external storage. Each read or write opens the cache through getCacheDir and
 * createDiskLruCache, touches the single value slot of one entry, and closes the cache in a
 * finally block, so no cache instance is kept between calls. Missing storage permission or a
 * caught exception makes a write do nothing and a read return an empty string.
 */
package com.ft.disklrucache

import android.os.Environment
import bjm.fastjson.JSON
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool
import com.dratetor.sdkpermission.util.isHasReadStoragePermission
import com.dratetor.sdkpermission.util.isHasWriteStoragePermission
import java.io.File
import java.io.FileNotFoundException

/**
 * 基于 DiskLruCache 将信息保存到 sd 卡中
 */
object DiskLruCacheUtils {
    /**
     * Cache size limit in bytes: 100 × 1024 × 1024 = 104,857,600.
     */
    private const val MAX_SIZE = 100L * 1024L * 1024L

    /**
     * Returns hwy/<packageName> under the external storage root, creating the folders first if
     * they are absent.
     */
    fun getCacheDir(): File {
        val context = ProxyPool.getInstance().context
        val cacheDir = File(Environment.getExternalStorageDirectory(), "hwy${File.separator}${context.packageName}")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    private fun createDiskLruCache(): DiskLruCache {
        // App version 1 and one value per entry, so every entry is read and written at index 0.
        return DiskLruCache.open(getCacheDir(), 1, 1, MAX_SIZE)
    }

    fun setString(key: String, value: String) {
        if (isHasWriteStoragePermission(ProxyPool.getInstance().context)) {
            try {
                val cache = createDiskLruCache()
                try {
                    // DiskLruCache.edit returns null while the entry is already being edited, and
                    // the ?. calls then skip the write without any log.
                    val editor = cache.edit(key)
                    editor?.set(0, value)
                    editor?.commit()
                } finally {
                    cache.close()
                }
                Debugger.info("DiskLruCacheUtils setString key = $key")
            } catch (exception: FileNotFoundException) {
                Debugger.info("DiskLruCacheUtils setString: $exception")
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun getString(key: String): String {
        if (!isHasReadStoragePermission(ProxyPool.getInstance().context)) {
            return ""
        }
        try {
            val cache = createDiskLruCache()
            try {
                val snapShot = cache.get(key)
                // A missing key gives a null snapshot, which maps to an empty string, the same
                // value returned for missing permission or a caught error.
                val value = snapShot?.getString(0) ?: ""
                return value
            } finally {
                cache.close()
            }
        } catch (exception: FileNotFoundException) {
            Debugger.info("DiskLruCacheUtils getString: $exception")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return ""
    }

    fun setObject(key: String, value: Any) {
        // Serialises the value with fastjson and stores the JSON text through setString under the
        // same key.
        setString(key, JSON.toJSONString(value))
    }
}
