/*
 * Stand-in for the maker's trace-route library (com.dratetor.tracepath.TraceRouteManger): traces
 * the hops to a host on a worker thread with "ping -c 1 -t TTL" for TTL 1..30. Where ping cannot
 * run, each TTL is probed with InetAddress.isReachable, which tells the hop count but not the IPs of
 * the routers on the way ("*").
 */
package com.dratetor.tracepath;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bjm.traceroute.TraceInfo;

public class TraceRouteManger {
    private static final int MAX_HOPS = 30;
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([0-9a-fA-F.:]+)");
    private static final Pattern TIME = Pattern.compile("time=([0-9.]+)");
    private static final TraceRouteManger INSTANCE = new TraceRouteManger();

    public static TraceRouteManger getInstance() {
        return INSTANCE;
    }

    public void startTracepath(Context context, final String domain, final TraceRoute.TracepathListener listener) {
        new Thread(() -> listener.end(trace(domain)), "tracepath").start();
    }

    private List<TraceInfo> trace(String domain) {
        List<TraceInfo> hops = new ArrayList<>();
        InetAddress target;
        try {
            target = InetAddress.getByName(domain);
        } catch (IOException e) {
            return hops;
        }
        for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
            long start = System.nanoTime();
            String ip = "*";
            String time = "";
            boolean reached;
            try {
                Process p = new ProcessBuilder("ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl),
                        target.getHostAddress()).redirectErrorStream(true).start();
                StringBuilder out = new StringBuilder();
                try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                    for (String line; (line = r.readLine()) != null; ) out.append(line).append('\n');
                }
                p.waitFor();
                Matcher from = FROM.matcher(out);
                Matcher t = TIME.matcher(out);
                if (from.find()) ip = from.group(1).replaceAll(":$", "");
                reached = t.find();
                if (reached) time = t.group(1);
                else if (!"*".equals(ip)) time = String.format(Locale.US, "%.3f", (System.nanoTime() - start) / 1e6);
            } catch (IOException e) {
                try {
                    reached = target.isReachable(null, ttl, 1000);
                } catch (IOException e2) {
                    reached = false;
                }
                if (reached) {
                    ip = target.getHostAddress();
                    time = String.format(Locale.US, "%.3f", (System.nanoTime() - start) / 1e6);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            hops.add(new TraceInfo(ip, time));
            if (reached) break;
        }
        return hops;
    }
}
