/*
 * Lazily caches a value: get calls hold under the lock whenever the cached value is null, so a
 * null result is recomputed on each call.
 */
package com.obbedex.bugfly.util;

public abstract class ObjectHolder<T> {

    private T mObject;

    public T get() {
        synchronized (this) {
            if (mObject == null) {
                mObject = hold();
            }
            return mObject;
        }
    }

    public abstract T hold();

    public void set(T object) {
        synchronized (this) {
            mObject = object;
        }
    }

}
