/*
 * Sends every line to one replaceable DefaultLogger, and setLogger swaps it for all later calls.
 * setEnableLog flips the flag the lower levels check, and lines carry HWY_LOGGER unless a tag is
 * passed.
 */
package com.dratetor.router.internal

/**
 * The router's log. info, debug and warn lines are written only while logging is enabled; errors
 * and exceptions always are.
 */
object Debugger {

    private const val TAG = "HWY_LOGGER"

    private var logger = DefaultLogger()

    private var enableLog = false

    @JvmStatic
    fun setLogger(logger: DefaultLogger) {
        this.logger = logger
    }

    @JvmStatic
    fun setEnableLog(enable: Boolean) {
        enableLog = enable
    }

    /**
     * JvmOverloads also gives Java callers a one-argument form that tags the line with TAG; the
     * other levels do the same.
     */
    @JvmStatic
    @JvmOverloads
    fun info(msg: String, tag: String = TAG) {
        if (enableLog) logger.info(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun debug(msg: String, tag: String = TAG) {
        if (enableLog) logger.debug(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(msg: String, tag: String = TAG) {
        if (enableLog) logger.warn(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun error(msg: String, tag: String = TAG) {
        logger.error(tag, msg)
    }

    @JvmStatic
    fun exception(t: Throwable) {
        logger.error(TAG, android.util.Log.getStackTraceString(t))
    }
}
