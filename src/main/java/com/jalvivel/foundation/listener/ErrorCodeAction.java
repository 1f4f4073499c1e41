package com.jalvivel.foundation.listener;

/**
 * What to do once an error code has been shown to the user.
 */
public interface ErrorCodeAction {
    void doAction();
}
