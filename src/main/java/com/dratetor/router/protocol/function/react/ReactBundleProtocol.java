package com.dratetor.router.protocol.function.react;

/**
 * A component that brings a React Native module (and its package of native modules).
 */
public interface ReactBundleProtocol {

    String moduleName();

    String bundleName();

    /** The ReactPackage, or null when the module has no native part. */
    default Object getReactPackage() {
        return null;
    }
}
