/*
 * Reads the first line of /proc/cpuinfo that contains "hardware" in any case and joins it with
 * Build.HARDWARE using "&". It returns an empty string if reading fails.
 */
package com.zaltador.collect.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuUtils {
    /**
     * 厂商+芯片
     */
    public static String getCPUVendor() {
        String cpu = "";
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr, 8192);
            String line = null;
            while ((line = br.readLine()) != null) {
                // The match is case-insensitive, and only the first matching line is kept.
                if (line.toLowerCase().indexOf("hardware") != -1) {
                    cpu = line;
                    break;
                }
            }
            // If no line matched, the result starts with "&", for example "&" followed by the
            // Build.HARDWARE value.
            cpu = cpu + "&" + Build.HARDWARE;
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return cpu;
    }
}
