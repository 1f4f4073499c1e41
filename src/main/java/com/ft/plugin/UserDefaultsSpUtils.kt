/*
 * Stores key/value strings in one private SharedPreferences file and converts stored JSON into
 * React Native maps and arrays. Every method looks the file up again through ProxyPool's context
 * instead of caching it. Writes go through setString, and setObject serializes to JSON first.
 * getByRealKey reads a value back and picks its type from the key's suffix, using the two
 * converters for list and map values. The converters call each other recursively for nested
 * objects and arrays.
 */
package com.ft.plugin

import android.content.Context

import bjm.fastjson.JSON
import bjm.fastjson.JSONArray
import bjm.fastjson.JSONObject
import bjm.fastjson.util.TypeUtils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool

object UserDefaultsSpUtils {

    /**
     * All methods share this file name, so keys written by setString are the ones getString,
     * removeKey and getAll see.
     */
    private const val SP_NAME = "ts_user_defaults";

    fun getString(key: String): String {
        val sp = ProxyPool.getInstance()
            .context
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // A missing key reads as an empty string, never null.
        val value = sp.getString(key, "") ?: ""
        Debugger.info("UserDefaultsSpUtils getString key = $key, value = $value")
        return value
    }

    fun setString(key: String, value: String) {
        Debugger.info("UserDefaultsSpUtils setString key = $key, value = $value")
        val sp = ProxyPool.getInstance()
            .context
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(key, value)
        // apply writes to disk asynchronously, but the in-memory value is visible to getString
        // right away.
        editor.apply()
    }

    fun setObject(key: String, value: Any) {
        // The value is stored as JSON text, so getByRealKey only returns it as a map or array when
        // the key ends in M or L.
        val json = JSON.toJSONString(value)
        setString(key, json)
    }

    fun removeKey(key: String) {
        val sp = ProxyPool.getInstance()
            .context
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.remove(key)
        editor.apply()
    }

    fun getAll(): Map<String, *> {
        val sp = ProxyPool.getInstance()
            .context
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Returns every entry of the file, each in the type it was stored as.
        return sp.all
    }

    fun getByRealKey(realKey: String): Any? {
        // An empty key returns null before any read.
        if (realKey.isEmpty()) {
            return null
        }

        val value = getString(realKey)
        val split = realKey.split("_")
        return when (split[split.size - 1]) {
            "D" -> value.toDouble()
            "I" -> value.toInt()
            "S" -> value
            "L" -> {
                val arrayList = JSON.parseArray(value)
                jsonArray2WritableArray(arrayList)
            }
            "M" -> {
                val map = JSON.parseObject(value)
                jsonObject2WritableMap(map)
            }
            else -> {
                null
            }
        }
    }

    fun jsonObject2WritableMap(jsonObject: JSONObject): WritableMap {
        val params = Arguments.createMap()

        for (key in jsonObject.keys) {
            try {
                // A null JSON value is stored as null.
                val value = jsonObject[key]
                // The checks run in this order, so a number that is neither Int nor Double, such
                // as a Long, is stored as its toString text. An exception for one key is printed,
                // that key is left out and the loop goes on.
                if (value == null) {
                    params.putNull(key)
                } else if (value is JSONObject) {
                    params.putMap(key, jsonObject2WritableMap(value))
                } else if (value is JSONArray) {
                    params.putArray(key, jsonArray2WritableArray(value))
                } else if (value is String) {
                    params.putString(key, value)
                } else if (value is Int) {
                    params.putInt(key, value)
                } else if (value is Double) {
                    params.putDouble(key, value)
                } else if (value is Boolean) {
                    params.putBoolean(key, value)
                } else {
                    params.putString(key, value.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return params;
    }

    fun jsonArray2WritableArray(jsonArray: JSONArray): WritableArray {
        val writableArray = Arguments.createArray()

        for (i in 0 until jsonArray.size) {
            try {
                // Unlike the map converter, a null element becomes an empty string rather than a
                // null entry.
                val value = jsonArray[i] ?: ""
                if (value is JSONObject) {
                    writableArray.pushMap(jsonObject2WritableMap(value))
                } else if (value is JSONArray) {
                    writableArray.pushArray(jsonArray2WritableArray(value))
                } else if (value is String) {
                    writableArray.pushString(value)
                } else if (value is Int) {
                    // The value is already of the checked type, so these casts pass it through
                    // unchanged.
                    writableArray.pushInt(TypeUtils.castToInt(value))
                } else if (value is Double) {
                    writableArray.pushDouble(TypeUtils.castToDouble(value))
                } else if (value is Boolean) {
                    writableArray.pushBoolean(TypeUtils.castToBoolean(value))
                } else {
                    writableArray.pushString(value.toString())
                }
            } catch (e: Exception) {
                // A failing element is printed and skipped, so each later element moves down one
                // index.
                e.printStackTrace()
            }
        }

        return writableArray;
    }
}
