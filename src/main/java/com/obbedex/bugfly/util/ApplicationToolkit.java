/*
 * Reads facts about the host Android app through the library's global Context: package name,
 * process command line, label, version, signing certificate, debug flag, foreground state and
 * manifest meta-data. Package name and command line are computed once and cached in ObjectHolder
 * instances. Most other getters query PackageManager on each call and turn a Throwable into a
 * logged fallback value. tryGetContext finds an application context through known game-engine
 * activity classes by reflection.
 */
package com.obbedex.bugfly.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import com.obbedex.bugfly.entity.Context;
import com.obbedex.bugfly.log.Logger;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class ApplicationToolkit {

    public interface KeyValueCallback {
        void onKeyValue(Bundle bundle, String key);
    }

    /**
     * The package name is resolved on the first getPackage call and kept afterwards, because
     * ObjectHolder reruns hold only while its value is null.
     */
    private static final ObjectHolder<String> sPackageHolder = new ObjectHolder<String>() {
        @Override
        public String hold() {
            return Context.global().getApplicationContext().getPackageName();
        }
    };
    private static final ObjectHolder<String> sCmdlineHolder = new ObjectHolder<String>() {
        @Override
        public String hold() {
            String s = DeviceToolkit.readFirstLineInFile("/proc/self/cmdline");
            // An unreadable file yields "". That value is non-null, so the empty result is cached
            // too.
            if (s == null) {
                return "";
            }
            return s.trim();
        }
    };

    public static String getApplicationLabel() {
        try {
            android.content.Context context = Context.global().getApplicationContext();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getPackageInfo(context.getPackageName(), 8192).applicationInfo;
            return pm.getApplicationLabel(applicationInfo).toString();
        } catch (Throwable ex) {
            Logger.inner(ex);
        }
        // Any failure, including a missing package, is logged and gives "UNKNOWN".
        return "UNKNOWN";
    }

    public static String getCmdline() {
        return sCmdlineHolder.get();
    }

    public static String getPackage() {
        return sPackageHolder.get();
    }

    public static PackageInfo getPackageInfo() {
        try {
            PackageManager pm = Context.global().getApplicationContext().getPackageManager();
            String packageName = getPackage();
            // Returns null for an empty package name or for any failure.
            if (Toolkit.isEmpty(packageName)) {
                return null;
            }
            return pm.getPackageInfo(packageName, 0);
        } catch (Throwable e) {
            Logger.inner(e);
        }
        return null;
    }

    public static String getSignature() {
        String pkgName = getPackage();
        // Results differ by case. It returns null for no package name, no signatures or a null
        // factory. It returns "" for a null PackageInfo or any thrown error. Otherwise it returns
        // the toString of the first certificate only.
        if (pkgName == null) {
            return null;
        }
        try {
            PackageManager packageManager = Context.global().getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                return "";
            }
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length != 0) {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                if (certFactory == null) {
                    return null;
                }
                X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signatures[0].toByteArray()));
                return cert.toString();
            }
            return null;
        } catch (Throwable e) {
            Logger.inner(e);
        }
        return "";
    }

    public static String getVersion() {
        try {
            PackageManager pm = Context.global().getApplicationContext().getPackageManager();
            String packageName = getPackage();
            if (Toolkit.isEmpty(packageName)) {
                return "UNKNOWN";
            }
            return pm.getPackageInfo(packageName, 0).versionName;
        } catch (Throwable e) {
            Logger.inner(e);
        }
        return "UNKNOWN";
    }

    public static boolean isDebuggable() {
        android.content.Context context = Context.global().getApplicationContext();
        // Returns false when there is no context or when reading the flags fails.
        if (context == null) {
            return false;
        }
        try {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true;
            }
        } catch (Throwable e) {
            // do nothing
        }
        return false;
    }

    public static boolean isForeground() {
        return Context.global().getActivityProxy().isForeground();
    }

    public static void iterateMeta(KeyValueCallback callback) {
        android.content.Context c = Context.global().getApplicationContext();
        if (c != null) {
            try {
                // The callback runs once per meta-data key and receives the whole bundle, so it
                // reads the value itself. A missing package is only logged, but other exceptions,
                // including the callback's own, propagate.
                ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
                if (ai.metaData != null) {
                    for (String key : ai.metaData.keySet()) {
                        callback.onKeyValue(ai.metaData, key);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.inner("cannot load context info from app-meta");
            }
        }
    }

    /**
     * Each row holds a class name and the name of a static no-argument method that is invoked and
     * expected to return an Activity.
     */
    private static final String[][] sKnownEngines = {
            {"com.unity3d.player.UnityPlayer", "currentActivity"},
            {"org.cocos2dx.lib.Cocos2dxActivity", "getContext"},
            {"com.epicgames.ue4.GameActivity", "Get"},
            {"com.epicgames.unreal.GameActivity", "Get"},
    };

    public static android.content.Context tryGetContext() {
        // Rows are tried in order and the first one that yields an Activity wins. Absent classes
        // or methods throw and are skipped, and null is returned when none matches.
        for (String[] data : sKnownEngines) {
            try {
                Class<?> c = Class.forName(data[0]);
                Method method = c.getDeclaredMethod(data[1]);
                method.setAccessible(true);
                Object o = method.invoke(null);
                if (o instanceof Activity) {
                    return ((Activity) o).getApplicationContext();
                }
            } catch (Throwable e) {
                // do nothing
            }
        }
        return null;
    }

}
