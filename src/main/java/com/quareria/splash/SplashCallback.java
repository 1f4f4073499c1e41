/*
 * Reports the end of the splash, with a status and an error message.
 */
package com.quareria.splash;

public interface SplashCallback {
    void splashComplete(boolean status, String errMsg);
}
