package com.jalvivel.foundation.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reads the domain configuration the SDK caches as JSON under "BJGMSDK_CDN_JSON".
 */
public class BaseDomainUtility {
    private static final BaseDomainUtility instance = new BaseDomainUtility();

    public static BaseDomainUtility getInstance() {
        return instance;
    }

    /** "1" when the cached configuration turns the quick login on, else its value or "0". */
    public String getIsShowEasyLogin(Context context) {
        try {
            String cache = SpUtil.getStringValue(context, "BJGMSDK_CDN_JSON", "");
            return cache.isEmpty() ? "0" : new JSONObject(cache).optString("is_show_easy_login", "0");
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
}
