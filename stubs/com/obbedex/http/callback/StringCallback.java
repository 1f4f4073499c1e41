/*
 * Stand-in for the maker's HTTP library (com.obbedex.http): callback of a text request. Called on
 * the network thread. onError(call, e): no HTTP response (network failure); onError(call, response,
 * e): an HTTP response that is not 2xx.
 */
package com.obbedex.http.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onResponse(String response);

    public void onError(Call call, Exception e) {
    }

    public void onError(Call call, Response response, Exception e) {
    }
}
