/* Stand-in for the maker's trace-route library (bjm.traceroute.TraceInfo): one hop, its IP ("*" if it did not answer) and round-trip time in ms. */
package bjm.traceroute;

public class TraceInfo {
    private final String ip;
    private final String time;

    public TraceInfo(String ip, String time) {
        this.ip = ip;
        this.time = time;
    }

    public String getIp() {
        return ip;
    }

    public String getTime() {
        return time;
    }
}
