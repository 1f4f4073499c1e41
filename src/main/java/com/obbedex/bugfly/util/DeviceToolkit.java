/*
 * Static helpers read device facts from Build, from system properties reached by reflection, from
 * files under /sys and /proc, and from system services looked up through Context.global(). Most
 * probes catch every Throwable and fall back to "", 0, null or "UNKNOWN", so a failed probe does
 * not stop the caller. Brand, board platform and ABI are cached in static fields that
 * updateSystemProperties fills, and their getters return null until it has run once.
 * getSystemProperty and readFirstLineInFile back the property and file probes.
 */
package com.obbedex.bugfly.util;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.obbedex.bugfly.entity.Context;
import com.obbedex.bugfly.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Device facts for requests and user info. Failures give "" or 0 rather than throwing.
 */
public class DeviceToolkit {

    /**
     * These three are filled only by updateSystemProperties and stay null before its first call.
     */
    private static String sBrand;
    private static String sBoardPlatform;
    private static String sABI;

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getAPILevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDistribution() {
        return Build.DISPLAY;
    }

    @SuppressWarnings("deprecation")
    public static String getBuildSerial() {
        return Build.SERIAL;
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The connection's type name ("WIFI", "MOBILE"...), or "NONE" without a connection.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) Context.global().getApplicationContext()
                    .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info.getTypeName() : "NONE";
        } catch (Throwable t) {
            // A failed service lookup is logged and reported as "UNKNOWN", which is kept apart
            // from "NONE" for no connection.
            Logger.inner(t);
            return "UNKNOWN";
        }
    }

    /**
     * The system property's value, "" when unset or unreadable.
     */
    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is reached by reflection through get(key, default); passing "" as
            // the default makes an unset key come back empty.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, "");
            return value == null ? "" : value;
        } catch (Throwable t) {
            return "";
        }
    }

    public static String readFirstLineInFile(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            // Only the first line is read: null for an empty file, and null for any failure such
            // as a missing file or no permission.
            return reader.readLine();
        } catch (Throwable t) {
            return null;
        } finally {
            Toolkit.closeQuietly(reader);
        }
    }

    /**
     * Must run before getBrand, getBoardPlatform and getABI return anything but null; calling it
     * again refreshes the cached values.
     */
    public static void updateSystemProperties() {
        sBrand = Build.BRAND;
        sBoardPlatform = getSystemProperty("ro.board.platform");
        sABI = getSystemProperty("ro.product.cpu.abi");
    }

    public static String getBrand() {
        return sBrand;
    }

    public static String getBoardPlatform() {
        return sBoardPlatform;
    }

    public static String getABI() {
        return sABI;
    }

    public static boolean isSimulator() {
        // True as soon as any one sign matches: the qemu kernel property is "1", the fingerprint
        // starts with "generic", or the hardware name contains goldfish or ranchu.
        return "1".equals(getSystemProperty("ro.kernel.qemu")) || Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    public static String getSimulatorInfo() {
        return "qemu=" + getSystemProperty("ro.kernel.qemu") + ";hardware=" + Build.HARDWARE
                + ";fingerprint=" + Build.FINGERPRINT;
    }

    public static boolean isRooted() {
        // Checks for an su file in each directory in turn; the first one found returns true, so a
        // single file is enough.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/vendor/bin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getMMCBlk0Info() {
        String cid = readFirstLineInFile("/sys/block/mmcblk0/device/cid");
        // A missing or unreadable cid file gives "" instead of the null from readFirstLineInFile.
        return cid == null ? "" : cid;
    }

    /**
     * Whether a debugger is attached, and the tracer pid from /proc/self/status.
     */
    public static String getDebuggerInfo() {
        // Stays "0" when the status file cannot be read or has no TracerPid line.
        String tracer = "0";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/status"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    // For example "TracerPid:\t1234" gives "1234" once the prefix is cut and the
                    // whitespace trimmed.
                    tracer = line.substring("TracerPid:".length()).trim();
                    break;
                }
            }
        } catch (Throwable t) {
            // not readable
        } finally {
            Toolkit.closeQuietly(reader);
        }
        return "connected=" + Debug.isDebuggerConnected() + ";tracerPid=" + tracer;
    }

    /**
     * Battery level in percent and the plug state, from the sticky battery broadcast.
     */
    public static String getPowerInfo() {
        try {
            // Registering a null receiver only returns the last sticky battery broadcast and
            // subscribes to nothing.
            Intent battery = Context.global().getApplicationContext()
                    .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery == null) {
                return "";
            }
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Scaled to percent: level 45 on scale 50 gives 90; a scale of 0 or less keeps the raw
            // level, and a missing level with the default scale 100 gives -1.
            return "level=" + (scale > 0 ? level * 100 / scale : level)
                    + ";plugged=" + battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getSimCardState() {
        try {
            TelephonyManager tm = (TelephonyManager) Context.global().getApplicationContext()
                    .getSystemService(android.content.Context.TELEPHONY_SERVICE);
            // The SIM state is reported as its numeric code in text form.
            return String.valueOf(tm.getSimState());
        } catch (Throwable t) {
            return "";
        }
    }

    public static long getBootTime() {
        // Wall-clock now minus the time since boot gives the boot moment in epoch ms, so the
        // result moves if the device clock is changed.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /**
     * Unlike the other service lookups here, this one uses the caller's context rather than
     * Context.global().
     */
    public static String getAndroidId(android.content.Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return "";
        }
    }

    public static long getTotalRom() {
        try {
            // Total size of the internal data partition in bytes, or 0 when it cannot be read.
            return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
        } catch (Throwable t) {
            return 0;
        }
    }

    public static long getTotalSD() {
        try {
            // Total size of external storage in bytes, or 0 when it is unavailable.
            return new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
        } catch (Throwable t) {
            return 0;
        }
    }

    public static long getTotalRam() {
        try {
            ActivityManager am = (ActivityManager) Context.global().getApplicationContext()
                    .getSystemService(android.content.Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            // Total RAM in bytes as ActivityManager reports it, or 0 when the lookup fails.
            return info.totalMem;
        } catch (Throwable t) {
            return 0;
        }
    }
}
