/*
 * Looks through the network interfaces for one named wlan0, in any letter case, and returns its
 * hardware address as lowercase hex bytes joined by colons. No such interface, a null address or
 * any exception gives "".
 */
package com.zaltador.collect.utils;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Wi-Fi MAC address from the wlan0 interface, as "aa:bb:cc:dd:ee:ff"; "" when it cannot be read.
 */
public class MacUtils {
    public static String getMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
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
                    // A negative byte prints as unsigned, e.g. -1 gives "ff".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
