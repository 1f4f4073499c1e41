package com.jalvivel.foundation.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the output of the system ping (NetworkUtil.pingDomain).
 */
public class PingUtils {
    private static final Pattern DNS = Pattern.compile("PING\\s+\\S+\\s+\\(([^)]+)\\)");
    private static final Pattern RTT = Pattern.compile("=\\s*([\\d.]+)/([\\d.]+)/([\\d.]+)");
    private static final Pattern LOSS = Pattern.compile("([\\d.]+%) packet loss");
    private static final Pattern TOTAL = Pattern.compile("time\\s+(\\d+)\\s*ms");

    /** The address the domain resolved to ("PING host (1.2.3.4) ..."), "" when absent. */
    public static String getDomainDNS(String pingOutput) {
        Matcher m = DNS.matcher(pingOutput);
        return m.find() ? m.group(1) : "";
    }

    /** From the "rtt min/avg/max" line: [avg, min, max] in ms; ["0"] when absent. */
    public static List<String> getPingTime(String pingOutput) {
        List<String> result = new ArrayList<>();
        Matcher m = RTT.matcher(pingOutput);
        if (m.find()) {
            result.add(m.group(2));
            result.add(m.group(1));
            result.add(m.group(3));
        } else {
            result.add("0");
        }
        return result;
    }

    /** For a failed ping: [packet loss, total time], e.g. ["100%", "4005ms"]; [""] when absent. */
    public static List<String> getPingFaildTime(String pingOutput) {
        List<String> result = new ArrayList<>();
        Matcher loss = LOSS.matcher(pingOutput);
        result.add(loss.find() ? loss.group(1) : "");
        Matcher total = TOTAL.matcher(pingOutput);
        if (total.find()) {
            result.add(total.group(1) + "ms");
        }
        return result;
    }
}
