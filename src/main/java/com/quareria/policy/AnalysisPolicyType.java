package com.quareria.policy;

/**
 * How stored or fetched policy data is used: NOMAL (already agreed: links only), AGREE (first
 * run: ask), UPDATE (a changed policy: ask again when the server says so).
 */
public enum AnalysisPolicyType {
    NOMAL, AGREE, UPDATE
}
