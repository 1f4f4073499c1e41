/*
 * Stands in for React Native's Android library (no JS engine here): a native module that JS calls by
 * the name getName() returns.
 */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
