/*
 * Stands in for React Native's Android library (no JS engine here): a context that reaches the React
 * instance: its JS modules (calls into JS, recorded), native modules and current activity.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    private CatalystInstance catalystInstance;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance catalystInstance) {
        this.catalystInstance = catalystInstance;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return catalystInstance.getJSModule(jsInterface);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return catalystInstance.getNativeModule(nativeModuleInterface);
    }

    /** The activity the host last resumed (null if none). */
    public Activity getCurrentActivity() {
        return catalystInstance == null ? null : catalystInstance.getCurrentActivity();
    }
}
