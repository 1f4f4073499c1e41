/*
 * Network diagnostics: the connection type name, the cell signal in dBm, and a raw system ping
 * whose output PingUtils parses. Each method catches its own exceptions and falls back to "NONE",
 * "" or status "-1", so callers always get a value rather than an exception.
 */
package com.jalvivel.foundation.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NetworkUtil {

    /** "WIFI", "2G", "3G", "4G", "5G", "MOBILE" (other mobile), or "NONE" when not connected. */
    @SuppressLint("MissingPermission")
    public static String getNetWorkTypeName(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo needs ACCESS_NETWORK_STATE. Without it the SecurityException
            // lands in the catch and the result is "NONE".
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            // Any connected type other than wifi falls through to the subtype switch, so a type
            // with no listed mobile subtype reaches default and returns "MOBILE".
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return "3G";
                // IWLAN, cellular service carried over a WLAN, is counted as 4G.
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return "4G";
                // NETWORK_TYPE_NR is a compile-time constant inlined into the switch, so older
                // devices simply never report it and never hit a missing field.
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "MOBILE";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "NONE";
        }
    }

    /** Signal strength of the mobile cell as "<n>dBm", "" when unknown. */
    public static String getMobileDbm(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // TelephonyManager.getSignalStrength exists from API 29 (Q), so older devices get "".
            if (tm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return "";
            }
            SignalStrength strength = tm.getSignalStrength();
            if (strength == null) {
                return "";
            }
            // The first cell with a known dBm wins. Unavailable values are Integer.MAX_VALUE and
            // are skipped; for example, an LTE entry at -95 returns "-95dBm".
            for (CellSignalStrength cell : strength.getCellSignalStrengths()) {
                int dbm = cell.getDbm();
                if (dbm != Integer.MAX_VALUE) {
                    return dbm + "dBm";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs the system ping against the domain (3 packets, 5 s at most). Returns [exit status,
     * output]: status "0" when the host answered; any other status (or no ping program) fails.
     */
    public static List<String> pingDomain(String domain) {
        List<String> result = new ArrayList<>();
        String status = "-1";
        String output = "";
        try {
            // -c 3 sends three packets and -w 5 ends ping after 5 seconds whatever is left. stderr
            // is merged into the output so that error text reaches callers too.
            Process process = new ProcessBuilder("ping", "-c", "3", "-w", "5", domain).redirectErrorStream(true).start();
            // Output is read to the end before waitFor, so ping never stalls on a full pipe;
            // waitFor then gives ping's exit status, 0 when a reply came.
            output = read(process.getInputStream());
            status = String.valueOf(process.waitFor());
        } catch (Exception e) {
            // If ping cannot start, status stays "-1" and output stays ""; an interrupted wait
            // keeps the output already read.
            e.printStackTrace();
        }
        // Index 0 is always the status and index 1 the output, so callers can read both without
        // checks.
        result.add(status);
        result.add(output);
        return result;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
