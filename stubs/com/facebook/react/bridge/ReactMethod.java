/*
 * Stands in for React Native's Android library (no JS engine here): marks a native module method that
 * JS may call (see ReactInstanceManager.callJsMethod).
 */
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
