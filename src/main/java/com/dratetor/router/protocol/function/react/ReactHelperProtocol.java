package com.dratetor.router.protocol.function.react;

import java.util.List;

/**
 * The React Native host of the SDK's pages. Host and instance manager are returned untyped;
 * callers cast them to the React Native types.
 */
public interface ReactHelperProtocol {

    void startReactApplication();

    boolean isUseDeveloperSupport();

    void setDestroyWithPause();

    List<ReactBundleProtocol> getReactBundleComponents();

    ReactBundleProtocol getChannelReactBundleComponent();

    Object getReactNativeHost();

    Object getReactInstanceManager();
}
