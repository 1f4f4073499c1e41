package com.ft.plugin

import bjm.fastjson.JSON
import com.ft.disklrucache.DiskLruCacheUtils

/**
 * Keys carry the type suffix (_I, _D, _S, _M, _L) as in UserDefaultsSpUtils. Each value is written
 * to the same store "ts_user_defaults" and mirrored to the SD card, which outlives a reinstall.
 */
object PersistenceUtils {

    private val SUFFIXES = arrayOf("I", "D", "S", "M", "L")

    fun setString(key: String, value: String) {
        UserDefaultsSpUtils.setString(key, value)
        DiskLruCacheUtils.setString(key, value)
    }

    fun setInt(key: String, value: Int) = setString(key, value.toString())

    fun setDouble(key: String, value: Double) = setString(key, value.toString())

    fun setMap(key: String, value: HashMap<String, Any>) = setString(key, JSON.toJSONString(value))

    fun setList(key: String, value: ArrayList<Any>) = setString(key, JSON.toJSONString(value))

    /**
     * The value under key with any suffix, first from the store, then from the SD card copy.
     */
    fun get(key: String): Any? {
        for (suffix in SUFFIXES) {
            getByRealKey("${key}_$suffix")?.let { return it }
        }
        return null
    }

    /**
     * Typed like UserDefaultsSpUtils.getByRealKey; null when neither copy holds the key.
     */
    fun getByRealKey(realKey: String): Any? {
        if (UserDefaultsSpUtils.getString(realKey).isNotEmpty()) {
            return UserDefaultsSpUtils.getByRealKey(realKey)
        }
        val value = DiskLruCacheUtils.getString(realKey)
        if (value.isEmpty()) {
            return null
        }
        return when (realKey.substringAfterLast("_")) {
            "D" -> value.toDouble()
            "I" -> value.toInt()
            "S" -> value
            "L" -> UserDefaultsSpUtils.jsonArray2WritableArray(JSON.parseArray(value))
            "M" -> UserDefaultsSpUtils.jsonObject2WritableMap(JSON.parseObject(value))
            else -> null
        }
    }

    fun remove(key: String) {
        for (suffix in SUFFIXES) {
            val realKey = "${key}_$suffix"
            UserDefaultsSpUtils.removeKey(realKey)
            if (DiskLruCacheUtils.getString(realKey).isNotEmpty()) {
                DiskLruCacheUtils.setString(realKey, "")
            }
        }
    }
}
