/*
 * Stands in for React Native's Android library (no JS engine here): a @ReactMethod argument of any JS type.
 */
package com.facebook.react.bridge;

public class Dynamic {
    private final Object value;

    Dynamic(Object jsValue) {
        this.value = jsValue;
    }

    public boolean isNull() {
        return value == null;
    }

    public ReadableType getType() {
        return ReadableType.of(value);
    }

    public int asInt() {
        return ((Number) value).intValue();
    }

    public double asDouble() {
        return ((Number) value).doubleValue();
    }

    public String asString() {
        return (String) value;
    }

    public ReadableMap asMap() {
        return (ReadableMap) value;
    }

    public ReadableArray asArray() {
        return (ReadableArray) value;
    }
}
