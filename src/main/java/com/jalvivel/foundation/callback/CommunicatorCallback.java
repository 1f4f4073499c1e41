package com.jalvivel.foundation.callback;

/**
 * Callback kept by BaseSdkTools for the host's communicator.
 */
public interface CommunicatorCallback {
}
