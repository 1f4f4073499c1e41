/*
 * Stands in for React Native's Android library (no JS engine here): the host that an application
 * subclasses to say which packages, bundle file, main module and developer mode its React instance
 * uses; it builds the ReactInstanceManager from them on first use.
 */
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, getPackages(), getJSBundleFile(),
                    getJSMainModuleName(), getUseDeveloperSupport());
        }
        return reactInstanceManager;
    }

    /** Destroys the instance; the next getReactInstanceManager() builds a new one. */
    public synchronized void clear() {
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    /** A file path to load the bundle from; null loads the bundled asset (or, in developer mode, the packager's). */
    protected String getJSBundleFile() {
        return null;
    }

    protected String getJSMainModuleName() {
        return "index.android";
    }
}
