/*
 * Stands in for React Native's Android library (no JS engine here): the base of Java native modules;
 * their @ReactMethod methods are what JS may call, getConstants() what JS may read.
 */
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    public Map<String, Object> getConstants() {
        return null;
    }
}
