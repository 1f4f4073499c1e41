package com.zaltador.collect.gl;

import org.json.JSONObject;

/**
 * Receives the GL driver strings read by GLESInfoTask (key "Renderer" and the others of
 * GLES20Renderer.getGLInfo).
 */
public interface GLESInfoTaskListener {
    void applyCallback(JSONObject jsonObject);
}
