package com.zaltador.collect.gl;

import android.opengl.GLES20;

/**
 * The GL implementation strings; getOpenGLImplementationInfo must run on the GL thread with a
 * current context.
 */
public class GLESInfo {
    public String renderer = "";
    public String vendor = "";
    public String version = "";
    public String extensions = "";

    public void getOpenGLImplementationInfo() {
        renderer = GLES20.glGetString(GLES20.GL_RENDERER);
        vendor = GLES20.glGetString(GLES20.GL_VENDOR);
        version = GLES20.glGetString(GLES20.GL_VERSION);
        extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
    }
}
