/*
 * Static queries about the app's package, manifest meta-data, resources, screen and hardware, plus
 * validators for device ids and IMEIs. Most lookups catch failures and fall back to null, empty
 * text or 0 instead of throwing. isTablet, isFoldDisplay and getString do not catch. The manifest
 * version getters only delegate to getVersionCode and getVersionName.
 */
package com.jalvivel.foundation.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Facts about the app package and the device.
 */
public class Utility {
    /**
     * Letters, digits, hyphen and colon only, so MAC-style ids such as aa:bb:cc:dd:ee:ff pass.
     */
    private static final Pattern DEVICE_ID_PATTERN = Pattern.compile("^[A-Za-z0-9\\-\\:]+$");
    /**
     * Anchored at both ends, so 13 or 17 hex digits fail.
     */
    private static final Pattern IMEI_PATTERN = Pattern.compile("^[0-9A-Fa-f]{14,16}$");

    /** Whether a class of this name can be loaded. */
    public static boolean isCassPresent(String className) {
        try {
            // Class.forName also runs the class's static initializer, so a probe can have side
            // effects. Catching Throwable turns linkage and initializer errors into false as well.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The manifest's application meta-data value for key, or null. */
    public static Object getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares no meta-data at all.
            return metaData == null ? null : metaData.get(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The meta-data value as text, "" when absent. */
    public static String getMetaDataString(Context context, String key) {
        Object value = getAppMetaData(context, key);
        // Non-string values are turned into text; an integer 5 becomes "5".
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits, so LARGE and XLARGE count as tablets and SMALL and
        // NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A device with a hinge sensor is a foldable. */
    public static boolean isFoldDisplay(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle");
    }

    /** The string resource of this name in the app, "" when there is none. */
    public static String getString(String name, Context context) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 for an unknown name.
        return id == 0 ? "" : context.getString(id);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws when the caller lacks the needed permission; the catch turns that
            // into empty text.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** MAC address of wlan0 as aa:bb:cc:dd:ee:ff, "" when it cannot be read. */
    public static String getMac(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, in any case, is read. The first match returns,
                // even when its address is null.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Two lower-case hex digits per byte, colon-separated: six bytes give 17
                    // chars.
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when there is no wlan0 or the enumeration threw.
        return "";
    }

    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getVersionCode(Context context) {
        try {
            return packageInfo(context).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            // A null versionName, when the manifest sets none, is returned as is, not as empty
            // text.
            return packageInfo(context).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The installed package's version code (the patch-independent one). */
    public static int getManifestVersionCode(Context context) {
        return getVersionCode(context);
    }

    public static String getManifestVersionName(Context context) {
        return getVersionName(context);
    }

    /**
     * A usable device id: at least 10 letters, digits, '-' or ':', not the placeholder MAC and
     * without a "0000" run.
     */
    public static boolean isCheckDevicesId(String deviceId) {
        // Example: "abc" fails on length, "1230000456" fails on the zero run, and "abc_defghij"
        // fails the pattern because of the underscore.
        if (TextUtils.isEmpty(deviceId) || deviceId.length() < 10) {
            return false;
        }
        if (deviceId.equals("02:00:00:00:00:00") || deviceId.contains("0000")) {
            return false;
        }
        return DEVICE_ID_PATTERN.matcher(deviceId).matches();
    }

    /** An IMEI/MEID: 14 to 16 hex digits, not all zeros. */
    public static boolean isValidateImei(String imei) {
        // An all-zero string such as 00000000000000 matches the hex pattern, hence the third
        // check.
        return !TextUtils.isEmpty(imei) && IMEI_PATTERN.matcher(imei).matches() && !imei.matches("^0+$");
    }
}
