/*
 * Stands in for React Native's Android library (no JS engine here): the promise the bridge hands to a
 * @ReactMethod; it keeps how it was settled so that a test or run can read it. Only the first
 * settlement counts, as JS sees only that one.
 */
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    private boolean done;
    private boolean resolved;
    private Object value;
    private String code;
    private String message;
    private Throwable error;

    @Override
    public synchronized void resolve(Object value) {
        if (!done) {
            done = true;
            resolved = true;
            this.value = value;
        }
    }

    @Override
    public synchronized void reject(String code, String message) {
        settleRejected(code, message, null);
    }

    @Override
    public synchronized void reject(Throwable throwable) {
        settleRejected("EUNSPECIFIED", throwable.getMessage(), throwable);
    }

    private void settleRejected(String code, String message, Throwable error) {
        if (!done) {
            done = true;
            this.code = code;
            this.message = message;
            this.error = error;
        }
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized boolean isResolved() {
        return resolved;
    }

    /** The resolved value (null if rejected or not settled). */
    public synchronized Object getValue() {
        return value;
    }

    public synchronized String getCode() {
        return code;
    }

    public synchronized String getMessage() {
        return message;
    }

    public synchronized Throwable getError() {
        return error;
    }

    /**
     * Waits up to timeoutMs for the promise to settle, running betweenPolls (may be null; e.g. a
     * test's main-looper idle) every 10 ms. Returns whether it settled.
     */
    public boolean await(long timeoutMs, Runnable betweenPolls) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!isDone() && System.currentTimeMillis() < end) {
            if (betweenPolls != null) {
                betweenPolls.run();
            }
            if (!isDone()) {
                Thread.sleep(10);
            }
        }
        return isDone();
    }

    @Override
    public synchronized String toString() {
        return !done ? "pending" : resolved ? "resolved: " + value : "rejected " + code + ": " + message;
    }
}
