/* Stand-in for the maker's image-picker library (com.jalvivel.framework): one side of a Promise. */
package com.jalvivel.framework;

import bjm.fastjson.JSONObject;

public interface Callback {
    void invoke(JSONObject result);
}
