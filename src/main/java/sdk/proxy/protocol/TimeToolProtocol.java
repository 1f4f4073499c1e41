package sdk.proxy.protocol;

public interface TimeToolProtocol {
    /** "yyyy-MM-dd HH:mm:ss" to epoch milliseconds as text. */
    String getTime(String timeString);
}
