/*
 * Stand-in for TapTap sign-in (com.taptap.sdk.login.TapTapLogin). The player "signs in" as the
 * openId set by the system property "taptap.openid"; unset or empty means the player closed the
 * sign-in page (onCancel). A sign-in issues a token with a fresh kid and the account's macKey (the
 * same for the same openId, as the servers know the account by it). Answers come on the main thread;
 * the SDK must be initialized first.
 */
package com.taptap.sdk.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TapTapLogin {
    private static volatile TapTapAccount current;

    public static TapTapAccount getCurrentTapAccount() {
        return current;
    }

    public static void logout() {
        current = null;
    }

    public static void loginWithScopes(Activity activity, String[] scopes, final TapTapCallback<TapTapAccount> callback) {
        final String openId = System.getProperty("taptap.openid", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TapTapSdk.isInitialized()) {
                callback.onFail(new TapTapException("TapTapSdk is not initialized"));
            } else if (TextUtils.isEmpty(openId)) {
                callback.onCancel();
            } else {
                current = new TapTapAccount(openId, new AccessToken(UUID.randomUUID().toString(),
                        UUID.nameUUIDFromBytes(openId.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "")));
                callback.onSuccess(current);
            }
        });
    }
}
