/*
 * Caches a value that expires: get clears it once more than the timeout (30 seconds by default)
 * has passed since the last set or clear, and set restarts the clock. Both methods lock on the
 * holder.
 */
package com.obbedex.bugfly.util;

public abstract class TimedObjectHolder<T> extends ObjectHolder<T> {
    private final long mTimeout;
    private long mLastUpdateTime = 0L;

    public TimedObjectHolder() {
        this(30 * 1000);
    }

    public TimedObjectHolder(long timeout) {
        mTimeout = timeout;
    }

    @Override
    public T get() {
        synchronized (this) {
            long currentTime = System.currentTimeMillis();
            // mLastUpdateTime starts at 0, so a get before any set clears the holder and stamps
            // the time. With 30000 ms, a value set at t and read at t+30001 comes back null.
            if (currentTime - mLastUpdateTime > mTimeout) {
                super.set(null);
                mLastUpdateTime = System.currentTimeMillis();
            }
            return super.get();
        }
    }

    @Override
    public void set(T value) {
        synchronized (this) {
            super.set(value);
            mLastUpdateTime = System.currentTimeMillis();
        }
    }
}
