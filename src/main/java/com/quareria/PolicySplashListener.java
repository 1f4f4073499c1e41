package com.quareria;

import bjm.fastjson.JSONObject;

/**
 * What the host hears of the start-up flow: the policy's outcome, then the splash.
 */
public interface PolicySplashListener {
    /** The policy is done; the object maps each link's backGame key to its url (empty on failure). */
    void policyResult(JSONObject policyInfo);

    void dissmissSplash();

    /** The splash starts; each image stays the given seconds. */
    void showSplash(float second);

    void splashResult(boolean status, String errMsg);
}
