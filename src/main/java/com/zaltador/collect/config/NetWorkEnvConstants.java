package com.zaltador.collect.config;

/**
 * Scheme of the collection requests. With HTTP an "https" root is sent as "http".
 */
public enum NetWorkEnvConstants {
    HTTP,
    HTTPS
}
