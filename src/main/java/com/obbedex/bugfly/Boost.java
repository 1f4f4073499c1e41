/*
 * Static entry points that forward app calls into the SDK: settings go to the PrincipleProxy
 * plugin from Dockable.instanceOf, which builds and initializes it on first use; user fields go to
 * the global entity Context; logs and reports pass ExitManager.inc() before they reach LogProxy or
 * CustomExceptionProxy. launch() stores the application context that Dockable.unloadSync reads to
 * find the main thread, so it comes before logging, and land() releases BugflyProxy.
 */
package com.obbedex.bugfly;

import android.content.Context;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ExitManager;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.core.listen.BugflySignalListener;
import com.obbedex.bugfly.entity.exception.CustomException;
import com.obbedex.bugfly.proxy.BugflyProxy;
import com.obbedex.bugfly.proxy.CustomExceptionProxy;
import com.obbedex.bugfly.proxy.LogProxy;
import com.obbedex.bugfly.proxy.PrincipleProxy;

public class Boost {

    public final static String version = "3.7.0";

    public static void proxyUnitySignal() {
        BugflySignalListener.proxyUnitySignal();
    }

    public static void enableLogcat(boolean enabled) {
        Dockable.instanceOf(PrincipleProxy.class).enableLogcat(enabled);
    }

    public static void enable(boolean javaEnabled, boolean nativeEnabled, boolean logcatEnabled, boolean anrEnabled) {
        // Each enable call returns the proxy so the calls chain, and the switches are applied in
        // the order logcat, java, native, anr.
        Dockable.instanceOf(PrincipleProxy.class)
                .enableLogcat(logcatEnabled)
                .enableJava(javaEnabled)
                .enableNative(nativeEnabled)
                .enableAnr(anrEnabled);
    }

    public static void setUserId(String userId) {
        com.obbedex.bugfly.entity.Context.global().setUserId(userId);
    }

    public static void setBugflyId(String bugflyId) {
        com.obbedex.bugfly.entity.Context.global().setBugflyId(bugflyId);
    }

    public static void setPackageName(String packageName) {}

    public static void userLog(int logLevel, String tag, String message) {
        // inc() refuses entries once exit() has set its flag, so nothing is logged after a crash
        // exit starts, and each admitted entry raises the journal count that exit() waits on. The
        // call goes through unloadSync, so the caller waits for LogProxy's USER_LOG method to
        // return.
        if (ExitManager.global().inc()) {
            Dockable.instanceOf(LogProxy.class).unloadSync(Routine.USER_LOG, logLevel, tag, message);
        }
    }

    public static void userPut(String k, String v) {
        com.obbedex.bugfly.entity.Context.global().userPut(k, v);
    }

    public static void userDel(String k) {
        com.obbedex.bugfly.entity.Context.global().userDel(k);
    }

    public static void setUploadUrl(String url) {
        Dockable.instanceOf(PrincipleProxy.class).setUploadUrl(url);
    }

    public static void setClientScene(int scene) {
        com.obbedex.bugfly.entity.Context.global().getActivityProxy().setClientScene(scene);
    }

    public static void report(int signo, String exceptionType, String message, String stack, boolean isCrash) {
        if (ExitManager.global().inc()) {
            // The thread label joins name and id: a thread named BUGFLY-WORKER-1 with id 42 gives
            // BUGFLY-WORKER-1(42).
            Thread currentThread = Thread.currentThread();
            Dockable.instanceOf(CustomExceptionProxy.class).unload(Routine.CUSTOM_EXCEPTION,
                    CustomException.get(signo, exceptionType, message, stack,
                            currentThread.getName() + "(" + currentThread.getId() + ")",
                            System.currentTimeMillis(), isCrash));
            // A crash asks ExitManager to end the process, at once if the journal count is zero,
            // otherwise once dec() brings it to zero.
            if (isCrash) {
                ExitManager.global().exit();
            }
        }
    }

    public static boolean launch(Context context) {
        com.obbedex.bugfly.entity.Context.global().setApplicationContext(context);
        return BugflyProxy.global().launch();
    }

    public static void land() {
        BugflyProxy.release();
    }
}
