/*
 * Stands in for React Native's Android library (no JS engine here): the JS module that receives a
 * native view's events (recorded as sent events with the view's tag).
 */
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter extends JavaScriptModule {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
