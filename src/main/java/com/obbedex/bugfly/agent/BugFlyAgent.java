/*
 * Compatibility layer with its own log-level numbering that forwards each call to Boost. Empty log
 * text, tags, upload URLs and user ids are dropped before they reach Boost, and SDK config keys
 * are stored as ordinary user data.
 */
package com.obbedex.bugfly.agent;

import android.text.TextUtils;

import com.obbedex.bugfly.Boost;
import com.obbedex.bugfly.util.Toolkit;

public class BugFlyAgent {

    private static final int LOG_LEVEL_VERBOSE = 0;
    private static final int LOG_LEVEL_DEBUG = 1;
    private static final int LOG_LEVEL_INFO = 2;
    private static final int LOG_LEVEL_WARN = 3;
    private static final int LOG_LEVEL_ERROR = 4;

    private static final String LOG_TAG = "BUG-FLY-AGENT";

    /**
     * Indexed by the agent's level, 0 to 6, giving Boost's level: printLog(4, ...) sends WARN (3),
     * index 0 sends INFO, and any level below 0 or above 6 falls back to INFO.
     */
    private static final int[] LEVEL_MAP = {LOG_LEVEL_INFO, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARN, LOG_LEVEL_WARN, LOG_LEVEL_ERROR, LOG_LEVEL_ERROR};

    public static String getVersion() {
        return "3.6.5";
    }

    public static void postException(int sig, String exType, String msg, String err, boolean isDie) {
        Boost.report(sig, exType, msg, err, isDie);
    }

    public static void printLog(int logLevel, String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        if (logLevel < 0 || logLevel >= LEVEL_MAP.length) {
            logLevel = LOG_LEVEL_INFO;
        } else {
            logLevel = LEVEL_MAP[logLevel];
        }
        Boost.userLog(logLevel, "", log);
    }

    public static void putUserData(String key, String value) {
        Boost.userPut(key, value);
    }

    public static void removeUserData(String key) {
        Boost.userDel(key);
    }

    /**
     * Unlike printLog, the level goes to Boost unmapped and the tag must be non-empty; the message
     * is not checked.
     */
    public static void setLog(int logLevel, String tag, String message) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Boost.userLog(logLevel, tag, message);
    }

    public static void setLogEnable(boolean isLog) {
        Boost.enableLogcat(isLog);
    }

    public static void setSdkConfig(String key, String value) {
        putUserData(key, value);
    }

    public static void setSdkPackageName(String pkgName) {
        Boost.setPackageName(pkgName);
    }

    public static void setUploadUrl(String sdkUploadUrl) {
        if (Toolkit.isEmpty(sdkUploadUrl)) {
            return;
        }
        Boost.setUploadUrl(sdkUploadUrl);
    }

    /**
     * The device id is stored as the user id.
     */
    public static void setUserId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        Boost.setUserId(deviceId);
    }

    /**
     * 设置当前场景编号
     * @param tag 场景编号
     */
    public static void setUserSceneTag(int tag) {
        Boost.setClientScene(tag);
    }
}
