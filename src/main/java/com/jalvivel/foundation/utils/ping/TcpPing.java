package com.jalvivel.foundation.utils.ping;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Measures a host's reachability by timing TCP connects to one port, on a background thread.
 * Each attempt writes one line to the output; the result goes to the completion callback.
 */
public class TcpPing {

    public interface Output {
        void write(String line);
    }

    public interface Complete {
        void complete(Result result);
    }

    /** Public fields: the result is sent on as JSON. */
    public static class Result {
        public String ip;
        public int port;
        public int count;
        public int dropped;
        public int minTime;
        public int maxTime;
        public int avgTime;
        /** Connect times in ms of the attempts that succeeded. */
        public List<Integer> rtts;
        /** Filled in by the caller (counts per time bucket). */
        public int[] pingTimes;
    }

    /**
     * @param timeout  connect timeout in ms
     * @param interval pause between attempts in ms
     */
    public static void start(final String domain, final int port, final int count, final int timeout,
                             final int interval, final Output output, final Complete complete) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                complete.complete(ping(domain, port, count, timeout, interval, output));
            }
        }, "TcpPing").start();
    }

    private static Result ping(String domain, int port, int count, int timeout, int interval, Output output) {
        Result result = new Result();
        result.port = port;
        result.count = count;
        result.rtts = new ArrayList<>();
        InetAddress address;
        try {
            address = InetAddress.getByName(domain);
        } catch (Exception e) {
            output.write("unknown host " + domain);
            result.ip = "";
            result.dropped = count;
            return result;
        }
        result.ip = address.getHostAddress();
        output.write("connect to " + result.ip + ":" + port);
        long sum = 0;
        for (int i = 0; i < count; i++) {
            long begin = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, port), timeout);
                int rtt = (int) (System.currentTimeMillis() - begin);
                result.rtts.add(rtt);
                sum += rtt;
                result.minTime = result.rtts.size() == 1 ? rtt : Math.min(result.minTime, rtt);
                result.maxTime = Math.max(result.maxTime, rtt);
                output.write(i + ": " + result.ip + ":" + port + " time=" + rtt + "ms");
            } catch (Exception e) {
                result.dropped++;
                output.write(i + ": " + result.ip + ":" + port + " failed: " + e.getMessage());
            }
            if (i < count - 1 && interval > 0) {
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        if (!result.rtts.isEmpty()) {
            result.avgTime = (int) (sum / result.rtts.size());
        }
        output.write("sent " + count + ", dropped " + result.dropped + ", min/avg/max = "
                + result.minTime + "/" + result.avgTime + "/" + result.maxTime + " ms");
        return result;
    }
}
