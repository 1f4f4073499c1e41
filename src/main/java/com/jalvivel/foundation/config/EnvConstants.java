package com.jalvivel.foundation.config;

/**
 * The SDK's server environment.
 */
public enum EnvConstants {
    PRODUCE,
    TEST
}
