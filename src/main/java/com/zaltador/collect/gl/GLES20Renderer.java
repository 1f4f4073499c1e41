/*
 * Copies the four GL strings of a GLESInfo into an org.json object under fixed keys.
 */
package com.zaltador.collect.gl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns GLESInfo into the JSON handed to GLESInfoTaskListener.
 */
public class GLES20Renderer {
    public static JSONObject getGLInfo(GLESInfo info) throws JSONException {
        JSONObject json = new JSONObject();
        // With org.json, putting a null value removes the key, so a null driver string leaves its
        // key out of the result.
        json.put("Renderer", info.renderer);
        json.put("Vendor", info.vendor);
        json.put("Version", info.version);
        json.put("Extensions", info.extensions);
        return json;
    }
}
