package sdk.proxy.protocol;

/**
 * Values the channel packer wrote into the installed package, by key.
 */
public interface ChannelToolProtocol {
    String get(String key);
}
