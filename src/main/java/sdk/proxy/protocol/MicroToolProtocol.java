package sdk.proxy.protocol;

/**
 * Values kept for the micro package.
 */
public interface MicroToolProtocol {
    String getLocalSpValue(String key);

    void saveLocalSpValue(String key, String value);

    void clear();
}
