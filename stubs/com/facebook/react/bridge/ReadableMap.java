/*
 * Stands in for React Native's Android library (no JS engine here): a JS object as native code reads it.
 * Typed getters throw for a missing key.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);

    int getInt(String name);

    double getDouble(String name);

    boolean getBoolean(String name);

    ReadableArray getArray(String name);

    ReadableMapKeySetIterator keySetIterator();

    /** Plain Java copy: nested objects as HashMaps, arrays as ArrayLists. */
    HashMap<String, Object> toHashMap();
}
