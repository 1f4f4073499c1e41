/*
 * Stands in for React Native's Android library (no JS engine here): an interface whose calls go to the
 * JS module of the same (simple) name; here they are recorded by the CatalystInstance.
 */
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
