package com.obbedex.bugfly.core;

public interface StateCallback {
    /**
     * Runs when StateHelper moves to the registered state; returns the state actually reached.
     */
    int from(int previousState);
}
