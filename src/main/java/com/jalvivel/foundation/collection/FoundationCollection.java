package com.jalvivel.foundation.collection;

/**
 * Switches of the SDK's own behaviour collection, set from the collection rules.
 */
public class FoundationCollection {
    private static final FoundationCollection instance = new FoundationCollection();

    private String isOpenSdkBehaviourCollect = "0";

    public static FoundationCollection getInstance() {
        return instance;
    }

    public void setIsOpenSdkBehaviourCollect(String isOpen) {
        this.isOpenSdkBehaviourCollect = isOpen;
    }
}
