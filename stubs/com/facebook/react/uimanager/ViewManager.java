/*
 * Stands in for React Native's Android library (no JS engine here): creates the native views of one JS
 * component (named by getName()); its @ReactProp setters take the component's props. Nothing renders
 * here: a caller creates a view with createViewInstance and sets props by calling the setters.
 */
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> {
    public abstract String getName();

    public abstract T createViewInstance(ThemedReactContext reactContext);

    /** Bubbling events the views send (event name to its JS registration names); null if none. */
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }
}
