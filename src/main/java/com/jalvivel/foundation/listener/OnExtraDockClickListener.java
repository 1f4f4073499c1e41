package com.jalvivel.foundation.listener;

/**
 * Listener kept by BaseSdkTools for the extra dock button.
 */
public interface OnExtraDockClickListener {
}
