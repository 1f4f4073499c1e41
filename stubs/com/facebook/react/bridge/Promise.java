/*
 * Stands in for React Native's Android library (no JS engine here): the promise a native method settles
 * for its JS caller (see PromiseImpl).
 */
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(Throwable throwable);
}
