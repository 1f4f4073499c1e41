package com.jalvivel.foundation.config;

/**
 * Scheme of the SDK's requests.
 */
public enum NetWorkEnvConstants {
    HTTP,
    HTTPS
}
