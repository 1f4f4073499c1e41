/*
 * Captures native crashes. A static block loads the native library and records its version, and
 * that version gates the native calls made from here. Enabling resolves and creates a private dump
 * directory and hands it to the native crash proxy when it changed. It then starts the native
 * signal catcher with that path, the process command line, this class loader and the launch time,
 * applying a pending Unity signal request once the catcher runs. Disabling calls the native stop.
 */
package com.obbedex.bugfly.core.listen;

import android.content.Context;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.core.StateHelper;
import com.obbedex.bugfly.log.Logger;
import com.obbedex.bugfly.proxy.NativeCrashProxy;
import com.obbedex.bugfly.util.ApplicationToolkit;
import com.obbedex.bugfly.util.Toolkit;

import java.io.File;

public class BugflySignalListener
{
    private static final int STATE_ENABLED = 2;
    private static final int STATE_DISABLED = 1;

    private static final StateHelper sStateHelper = new StateHelper(STATE_DISABLED);

    /**
     * Null when the library failed to load.
     */
    private static String sVersion;
    /**
     * Remembered so a request made before enable is applied after a later successful start.
     */
    private static boolean sProxyUnitySignal = false;
    private static String sDumpFilesPath;

    public static native String version ();
    public static native boolean start (String path, String cmdline, ClassLoader classLoader, long launchTime);

    public static native void stop();
    private static native void doEnableLogcat (boolean enable);
    private static native void doProxyUnitySignal();

    public static void enableLogcat(boolean enable)
    {
        if (sVersion != null)
        {
            doEnableLogcat(enable);
        }
    }

    static
    {
        // loadLibrary reports a missing or unloadable library with UnsatisfiedLinkError, an Error
        // rather than an Exception, hence catching Throwable; the class still initialises, with
        // sVersion left null.
        try
        {
            Logger.inner(BugflySignalListener.class, "loading libftbugfly.so ....");
            System.loadLibrary("ftbugfly");
            sVersion = version();
            Logger.inner(BugflySignalListener.class, "libftbugfly.so[%s] loaded.", sVersion);
        }
        catch (Throwable e)
        {
            Logger.inner(BugflySignalListener.class, "load libftbugfly.so error");
            Logger.inner(e);
        }

        sStateHelper.register(STATE_ENABLED, previous ->
        {
            // built aside, so readers of the path never see it half set
            String previousPath = sDumpFilesPath;
            String dumpFilesPath;
            Context context = com.obbedex.bugfly.entity.Context.global().getApplicationContext();
            try
            {
                // getDir names the directory with an app_ prefix, e.g.
                // .../app_bugfly_native_dumps; if it throws, a subdirectory of the files directory
                // is used instead.
                dumpFilesPath = context.getDir("bugfly_native_dumps", Context.MODE_PRIVATE).getAbsolutePath();
            }
            catch (Throwable t)
            {
                dumpFilesPath = context.getFilesDir().getAbsolutePath() + "/bugfly_native_dumps";
            }
            sDumpFilesPath = dumpFilesPath;

            // prepare native dump dir
            File file = new File(sDumpFilesPath);
            // A failed mkdirs is only logged and the path is still used; the success message also
            // covers a directory that already existed.
            if (!file.exists() && !file.mkdirs())
            {
                Logger.inner(BugflySignalListener.class, "mkdir for native dump files failed.");
            }
            else
            {
                Logger.inner(BugflySignalListener.class, "mkdir for native dump files succeeded.");
            }

            // Dumps left by an earlier process are reported once per dump dir, with or without
            // the library.
            if (!sDumpFilesPath.equals(previousPath))
            {
                // On the first enable previousPath is null, so this always runs then; re-enabling
                // with the same path skips it.
                Dockable.instanceOf(NativeCrashProxy.class).unload(Routine.CHECK_STALE_CRASH, sDumpFilesPath);
            }

            // Without the library the path is still set and handed to the proxy, but the state
            // falls back to disabled.
            if (sVersion == null)
            {
                Logger.inner(BugflySignalListener.class, "libftbugfly.so wasn't loaded.");
                return STATE_DISABLED;
            }

            // Handed to the native start together with the dump path and launch time; a false
            // return from start leaves the state disabled.
            ClassLoader classLoader = BugflySignalListener.class.getClassLoader();
            //get launch time
            long launchTime = com.obbedex.bugfly.entity.Context.global().getStaticInfo().LaunchTime;
            // pass parameters

            if (BugflySignalListener.start(sDumpFilesPath, ApplicationToolkit.getCmdline(), classLoader, launchTime))
            {
                Logger.inner(BugflySignalListener.class, "bugfly signal catcher is working now...");
                if (sProxyUnitySignal)
                {
                    doProxyUnitySignal();
                }

                return STATE_ENABLED;
            }

            return STATE_DISABLED;
        });

        sStateHelper.register(STATE_DISABLED, previous ->
        {
            Logger.inner(BugflySignalListener.class, "stopping bugfly signal catcher...");
            BugflySignalListener.stop();
            Logger.inner(BugflySignalListener.class, "bugfly signal catcher stopped...");
            return STATE_DISABLED;
        });
    }

    public static void enable (boolean enable)
    {
        sStateHelper.change(enable ? STATE_ENABLED : STATE_DISABLED);
    }

    public static String getDumpFilesPath ()
    {
        return sDumpFilesPath;
    }

    /**
     * Returns null before the first enable sets the path or when the directory is missing;
     * otherwise Toolkit resolves filename under it.
     */
    public static File getNativeCrashDir (String filename)
    {
         String path = BugflySignalListener.getDumpFilesPath();
         if (Toolkit.isEmpty(path))
         {
             Logger.d(BugflySignalListener.class,"cannot load dump files path.");
             return null;
         }
        File file = new File(path);
        if (!file.exists())
        {
            Logger.d(BugflySignalListener.class,"dump files base dir not exits.");
            return null;
        }

        return Toolkit.getFileUnderDirectory(file, filename);
    }

    /**
     * The flag is set first so a later enable applies it too; when the library is loaded it also
     * takes effect now.
     */
    public static void proxyUnitySignal()
    {
        sProxyUnitySignal = true;
        if (sVersion != null)
        {
            doProxyUnitySignal();
        }
    }
}
