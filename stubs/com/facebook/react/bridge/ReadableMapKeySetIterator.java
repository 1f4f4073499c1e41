/*
 * Stands in for React Native's Android library (no JS engine here): iterates a ReadableMap's keys.
 */
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
