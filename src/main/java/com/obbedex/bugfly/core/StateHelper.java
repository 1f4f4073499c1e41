/*
 * Holds an integer state that moves only through registered callbacks. change(n) needs a callback
 * for n and takes the state by swapping in -1, so concurrent changes spin until it is stored
 * again.
 */
package com.obbedex.bugfly.core;

import com.obbedex.bugfly.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StateHelper {

    private static final int STATE_CHANGING = -1;

    private final AtomicInteger mCurrentState = new AtomicInteger(0);

    private Map<Integer, StateCallback> mStateMap = new HashMap<>();

    public StateHelper(int defaultState) {
        mCurrentState.set(defaultState);
    }

    public void change(int nextState) {
        StateCallback callback = mStateMap.get(nextState);
        if (null == callback) return;
        int default_state = -1;
        int currentState;
        do {
            currentState = mCurrentState.getAndSet(default_state);
        } while (currentState == default_state);
        // Example: from state 1, change(2) calls from(1) and stores whatever it returns, 2 or 1; a
        // change to the current state stores it without a call.
        if (currentState != nextState) {
            nextState = callback.from(currentState);
        }
        mCurrentState.set(nextState);
    }

    public void register(int state, StateCallback cb) {
        synchronized (this) {
            if (state <= 0) {
                Logger.inner("state %d is invalid.", state);
                return;
            }
            mStateMap.put(state, cb);
        }
    }

}
