/*
 * Stands in for React Native's Android library (no JS engine here): a JS array as native code reads it.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    /** Plain Java copy: nested objects as HashMaps, arrays as ArrayLists. */
    ArrayList<Object> toArrayList();
}
