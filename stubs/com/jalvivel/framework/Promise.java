/* Stand-in for the maker's image-picker library (com.jalvivel.framework): resolve gets {path}, reject gets {code, message}. */
package com.jalvivel.framework;

import bjm.fastjson.JSONObject;

public class Promise {
    private final Callback resolve;
    private final Callback reject;

    public Promise(Callback resolve, Callback reject) {
        this.resolve = resolve;
        this.reject = reject;
    }

    void resolve(String path) {
        JSONObject result = new JSONObject();
        result.put("path", path);
        resolve.invoke(result);
    }

    void reject(String code, String message) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("message", message);
        reject.invoke(result);
    }
}
