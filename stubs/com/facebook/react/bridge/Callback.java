/*
 * Stands in for React Native's Android library (no JS engine here): a JS function passed to a native
 * method; invoke sends it the arguments.
 */
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
