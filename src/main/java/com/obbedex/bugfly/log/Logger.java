/*
 * Writes the SDK's diagnostics to Android logcat through one shared Logger instance. The static
 * one-letter methods forward to that instance, whose level methods check the flag, format the text
 * and call android.util.Log. Ordinary messages use the tag BUG-FLY, internal ones BUG-FLY-DBG, and
 * custom ones BUG-FLY-CUSTOM.
 */
package com.obbedex.bugfly.log;

import android.util.Log;

import com.obbedex.bugfly.entity.Principle;
import com.obbedex.bugfly.util.Toolkit;

/**
 * Every output, except the notice setup() writes when turning it off, is gated on
 * mLogcatEnabled, which starts false. Nothing reaches logcat until
 * setup() turns it on.
 */
public class Logger {
    private static final String TAG = "BUG-FLY";
    private static final String TAG_DEBUG = TAG + "-DBG";
    private static final Logger sLogger = new Logger();

    /**
     * Only setup() writes this flag, inside its synchronized block; the level methods read it
     * without locking.
     */
    private boolean mLogcatEnabled = false;

    private static String formatMessage(Class<?> clazz, String msg, Object... args) {
        // The inner formatted text is passed as an argument rather than as part of the pattern, so
        // a '%' in it is not reparsed. For example, class Foo with "x=%d" and 5 gives "[Foo] x=5".
        return formatMessage("[%s] %s", clazz.getSimpleName(), formatMessage(msg, args));
    }

    private static String formatMessage(String msg, Object... args) {
        // With no arguments the message is returned untouched, so text such as "100%" never goes
        // through String.format, which would throw on it.
        return (args == null || args.length == 0) ? msg : String.format(msg, args);
    }

    public static Logger global() {
        return sLogger;
    }

    public static void d(Class<?> clazz, String msg, Object... args) {
        sLogger.debug(clazz, msg, args);
    }

    public static void d(String msg, Object... args) {
        sLogger.debug(msg, args);
    }

    public static void e(String msg, Object... args) {
        sLogger.error(msg, args);
    }

    public static void e(Throwable t) {
        sLogger.error(t);
    }

    public static void i(Class<?> clazz, String msg, Object... args) {
        sLogger.info(clazz, msg, args);
    }

    public static void i(String msg, Object... args) {
        sLogger.info(msg, args);
    }

    public static void w(String msg, Object... args) {
        sLogger.warn(msg, args);
    }

    public static void w(Throwable t) {
        sLogger.warn(t);
    }

    public static void inner(Class<?> clazz, String msg, Object... args) {
        sLogger.innerLog(clazz, msg, args);
    }

    public static void inner(String msg, Object... args) {
        sLogger.innerLog(msg, args);
    }

    public static void inner(Throwable t) {
        sLogger.innerLog(t);
    }

    /**
     * This instance shorthand for custom() always routes through the shared instance.
     */
    public void c(String msg, Object... args) {
        sLogger.custom(msg, args);
    }

    public void custom(String msg, Object... args) {
        if (mLogcatEnabled) {
            Log.i(TAG + "-CUSTOM", formatMessage(msg, args));
        }
    }

    public void debug(Class<?> clazz, String msg, Object... args) {
        if (mLogcatEnabled) {
            Log.d(TAG, formatMessage(clazz, msg, args));

        }
    }

    public void debug(String msg, Object... args) {
        if (mLogcatEnabled) {
            Log.d(TAG, formatMessage(msg, args));
        }
    }

    public void error(String msg, Object... args) {
        if (mLogcatEnabled) {
            Log.e(TAG, formatMessage(msg, args));

        }
    }

    public void error(Throwable t) {
        // The text from Toolkit.toString is passed as the argument to "%s", so any '%' in a stack
        // trace is logged literally.
        this.error("%s", Toolkit.toString(t));
    }

    public void info(Class<?> clazz, String msg, Object... args) {
        if (mLogcatEnabled) {
            Log.i(TAG, formatMessage(clazz, msg, args));

        }
    }

    public void info(String msg, Object... args) {
        if (mLogcatEnabled) {
            Log.i(TAG, formatMessage(msg, args));

        }
    }

    public void innerLog(Class<?> clazz, String msg, Object... args) {
        if (mLogcatEnabled) {
            // Prefixes the current thread's numeric id, as in "12 [Foo] started".
            Log.d(TAG_DEBUG, Thread.currentThread().getId() + " " + formatMessage(clazz, msg, args));

        }
    }

    public void innerLog(String msg, Object... args) {
        if (mLogcatEnabled) {
            Log.d(TAG_DEBUG, formatMessage(msg, args));

        }
    }

    public void innerLog(Throwable t) {
        if (mLogcatEnabled) {
            // Logs at info level under the debug tag with an empty message, so the throwable's
            // stack trace is the only content.
            Log.i(TAG_DEBUG, "", t);

        }
    }

    /**
     * Acts under the instance lock and only when the new setting differs from the current one. A
     * null principle throws before anything changes.
     */
    public void setup(Principle principle) {
        synchronized (this) {
            boolean enabled = principle.LogcatEnabled;
            if (this.mLogcatEnabled != enabled) {
                this.mLogcatEnabled = enabled;

                if (enabled) {
                    // The flag is already set at this point, so these banner lines pass the gate
                    // in innerLog and custom.
                    Logger.inner(TAG_DEBUG + " enabled. Please disable it when you release.");
                    Logger.inner("---------------------------------------------------------");
                    Logger.inner("[1] BUG-FLY sdk's log will be output to logcat.");
                    Logger.inner("---------------------------------------------------------");

                    this.c("[init] Open debug mode of BugFly.");

                } else {
                    // Calls Log.d directly because the flag is now false and every gated method
                    // would drop this notice.
                    Log.d(TAG_DEBUG, TAG_DEBUG + " disabled. Please enable it when needed.");
                }
            }
        }
    }

    public void warn(String msg, Object... args) {
        if (mLogcatEnabled) {
            Log.w(TAG, formatMessage(msg, args));
        }
    }

    public void warn(Throwable t) {
        this.warn("%s", Toolkit.toString(t));
    }
}
