package sdk.proxy.protocol;

/**
 * Checks a component's parameters and reports the missing ones.
 */
public interface CheckToolProtocol {
    void checkComponentParams(String name, String json);
}
