package com.jalvivel.foundation.event;

/**
 * An SDK event posted on the event bus, e.g. 71: return to the SDK's login.
 */
public class BJMGFSdkEvent {
    public final int eventCode;

    public BJMGFSdkEvent(int eventCode) {
        this.eventCode = eventCode;
    }
}
