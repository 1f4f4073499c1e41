package com.zaltador.collect.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * A 1 px GL ES 2.0 surface, attached only long enough for its renderer to read the driver
 * strings.
 */
public class MyGLSurfaceView extends GLSurfaceView {
    public MyGLSurfaceView(Context context) {
        super(context);
        // Must come before setRenderer.
        setEGLContextClientVersion(2);
        setLayoutParams(new android.view.ViewGroup.LayoutParams(1, 1));
    }
}
