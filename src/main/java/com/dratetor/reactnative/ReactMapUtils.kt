/*
 * Reads typed values from a possibly null React Native ReadableMap, returning a fixed fallback
 * constant whenever the map is null or lacks the key. Each getter checks hasKey before calling the
 * map's own getter.
 */
package com.dratetor.reactnative

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

object ReactMapUtils {
    /**
     * These fallbacks are ordinary values, so a key that really holds 0.0 or false reads the same
     * as an absent key.
     */
    const val NO_STRING_VALUE = ""
    const val NO_INT_VALUE = -999
    const val NO_DOUBLE_VALUE = 0.0
    const val NO_BOOL_VALUE = false

    fun getMapIntValue(map: ReadableMap?, key: String): Int = if (map != null && map.hasKey(key)) {
        map.getInt(key)
    } else {
        NO_INT_VALUE
    }

    fun getMapStringValue(map: ReadableMap?, key: String): String = if (map != null && map.hasKey(key)) {
        // A key that is present but holds null also yields the fallback.
        map.getString(key) ?: ""
    } else {
        NO_STRING_VALUE
    }

    fun getMapDoubleValue(map: ReadableMap?, key: String): Double = if (map != null && map.hasKey(key)) {
        map.getDouble(key)
    } else {
        NO_DOUBLE_VALUE
    }

    fun getMapBoolValue(map: ReadableMap?, key: String): Boolean = if (map != null && map.hasKey(key)) {
        map.getBoolean(key)
    } else {
        NO_BOOL_VALUE
    }

    /**
     * The same array instance is returned for every miss and for every null array.
     */
    val NO_ARRAY_VALUE: ReadableArray = Arguments.createArray()

    fun getMapArrayValue(map: ReadableMap?, key: String): ReadableArray = if (map != null && map.hasKey(key)) {
        map.getArray(key) ?: NO_ARRAY_VALUE
    } else {
        NO_ARRAY_VALUE
    }
}
