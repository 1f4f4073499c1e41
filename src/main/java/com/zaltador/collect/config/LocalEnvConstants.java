package com.zaltador.collect.config;

/**
 * 采集环境: DOMESTIC picks the mainland roots and device ids, OVERSEAS the overseas roots and the
 * advertising id.
 */
public enum LocalEnvConstants {
    DOMESTIC,
    OVERSEAS
}
