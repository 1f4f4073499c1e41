/* Stand-in for the TapTap SDK (com.taptap.sdk.login.TapTapAccount): a signed-in account. */
package com.taptap.sdk.login;

public class TapTapAccount {
    private final String openId;
    private final AccessToken accessToken;

    public TapTapAccount(String openId, AccessToken accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "TapTapAccount{openId=" + openId + "}";
    }
}
