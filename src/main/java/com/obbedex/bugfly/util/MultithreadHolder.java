/*
 * One-shot handoff between threads: get blocks until set has run at least once, then returns the
 * latest value. set wakes every waiter.
 */
package com.obbedex.bugfly.util;

public class MultithreadHolder<T> {

    private boolean mGot = false;
    private T mObject;

    public T get() {
        synchronized (this) {
            while (!mGot) {
                try {
                    // An interrupt is swallowed and the wait resumes.
                    wait();
                } catch (Throwable e) {
                    // ignore
                }
            }
            return mObject;
        }
    }

    public void set(T object) {
        synchronized (this) {
            mObject = object;
            mGot = true;
            notifyAll();
        }
    }

}
