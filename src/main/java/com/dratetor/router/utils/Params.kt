/*
 * Holds loosely typed values under string keys and offers typed reads over them. Reads fall back
 * instead of failing when a key is missing: the multi-key forms return the first non-null value
 * found, with an empty string or -1 when none match, and the typed get returns its default. The
 * map is public, so callers can also change it directly.
 */
package com.dratetor.router.utils

import bjm.fastjson.JSON

class Params {

    val maps = mutableMapOf<String, Any>()

    fun containsKey(key: String): Boolean {
        return maps.containsKey(key)
    }

    fun setParams(params: Map<String, Any>) {
        maps.putAll(params)
    }

    fun setParams(params: Params) {
        maps.putAll(params.maps)
    }

    operator fun set(key: String, obj: Any) {
        maps[key] = obj
    }

    operator fun get(key: String): Any? {
        return maps[key]
    }

    /**
     * Returns defaultValue both when the key is absent, because a cast of null gives null, and
     * when the stored value is not a clazz instance, after printing the ClassCastException.
     */
    fun <T> get(key: String, clazz: Class<T>, defaultValue: T): T {
        val obj = maps[key]
        try {
            return clazz.cast(obj) ?: defaultValue
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    fun get(vararg keys: String): Any {
        for (key in keys) {
            val value = maps[key]
            if (value != null) {
                return value
            }
        }
        return ""
    }

    fun getString(vararg keys: String): String {
        for (key in keys) {
            val value = maps[key]
            if (value != null) {
                return value.toString()
            }
        }
        return ""
    }

    fun getInt(key: String): Int {
        val any = maps[key]
        // A present value that isn't an integer string, such as "1.5", throws
        // NumberFormatException; only a missing key gives -1.
        return any?.toString()?.toInt() ?: -1
    }

    fun getInt(vararg keys: String): Int {
        for (key in keys) {
            val value = maps[key]
            if (value != null) {
                return value.toString().toInt()
            }
        }
        return -1
    }

    fun clear() {
        maps.clear()
    }

    fun size(): Int {
        return maps.size
    }

    val isEmpty: Boolean
        get() = maps.isEmpty()

    override fun toString(): String {
        return JSON.toJSONString(maps)
    }
}
