/*
 * Numbered message kinds that plugins route calls by; no runs from 1 for SET_PRINCIPLE to 17 for
 * UPLOAD_CUSTOM_EXCEPTION.
 */
package com.obbedex.bugfly.core;

import java.util.concurrent.atomic.AtomicInteger;

public enum Routine {
    SET_PRINCIPLE,
    USERINFOS_LOGGED_TODAY,
    DATABASE_CREATE,
    DATABASE_VERSION_CHANGE,
    DATABASE_OPEN,
    CRASH_OCCURRED,
    UPLOAD_ERROR,
    GOT_ANR,
    DUMP_ANR,
    CHECK_STALE_CRASH,
    USER_LOG,
    UPLOAD_USER_INFO,
    CUSTOM_EXCEPTION,
    SERVER_PRINCIPLE,
    LAUNCH,
    MARK_CRASHED,
    UPLOAD_CUSTOM_EXCEPTION;

    public final int no;

    Routine() {
        // routine numbers start at 1, in declaration order
        no = Counter.sIndexer.getAndIncrement();
    }

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * static fields.
     */
    public static class Counter {
        public static final AtomicInteger sIndexer = new AtomicInteger(1);
    }
}
