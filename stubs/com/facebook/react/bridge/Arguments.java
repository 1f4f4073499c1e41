/*
 * Stands in for React Native's Android library (no JS engine here): builds the maps and arrays passed
 * between native code and JS, and converts Java values into their JS form (numbers become doubles,
 * Maps and Lists JS objects and arrays; a Callback stands for a JS function).
 */
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Backs its maps and arrays with JavaOnlyMap and JavaOnlyArray, whereas React Native's Arguments
 * creates the native-backed WritableNativeMap and WritableNativeArray, so here they work without
 * the native library but never reach a JS engine.
 */
public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    public static WritableArray fromJavaArgs(Object[] args) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (Object arg : args) {
            array.pushJs(toJs(arg));
        }
        return array;
    }

    /** Numbers become doubles, nested objects Bundles, arrays ArrayLists. */
    public static Bundle toBundle(ReadableMap map) {
        return map == null ? null : toBundle(map.toHashMap());
    }

    @SuppressWarnings("unchecked")
    private static Bundle toBundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null || value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Map) {
                bundle.putBundle(key, toBundle((Map<String, Object>) value));
            } else {
                bundle.putSerializable(key, (ArrayList<?>) value);
            }
        }
        return bundle;
    }

    static Object toJs(Object value) {
        if (value == null || value instanceof Boolean || value instanceof String || value instanceof ReadableMap
                || value instanceof ReadableArray || value instanceof Callback) {
            return value;
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Map) {
            JavaOnlyMap map = new JavaOnlyMap();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.putJs(String.valueOf(entry.getKey()), toJs(entry.getValue()));
            }
            return map;
        } else if (value instanceof Collection || value instanceof Object[]) {
            JavaOnlyArray array = new JavaOnlyArray();
            for (Object item : value instanceof Object[] ? java.util.Arrays.asList((Object[]) value) : (Collection<?>) value) {
                array.pushJs(toJs(item));
            }
            return array;
        }
        throw new IllegalArgumentException("Cannot pass a " + value.getClass().getName() + " to JS");
    }

    static Object toJava(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        } else if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }
}
