/*
 * Queries the OpenGL ES implementation by briefly attaching a GL surface view to the Activity's
 * content view. Adding the view makes GLSurfaceView create a GL context and call onSurfaceCreated
 * on its render thread. There GLESInfo is filled, GLES20Renderer.getGLInfo turns it into JSON, and
 * the result is posted to the UI thread, where the view is removed and the listener is called. The
 * result therefore arrives asynchronously, after this method has returned.
 */
package com.zaltador.collect.gl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public class GLESInfoTask {
    /**
     * Needs an Activity whose content view exists; if findViewById(android.R.id.content) returns
     * null the view is never added, no surface is created and the listener is never called.
     */
    public static void applyGLInfo(final Activity activity, final GLESInfoTaskListener listener) {
        final MyGLSurfaceView sv = new MyGLSurfaceView(activity);
        sv.setRenderer(new GLSurfaceView.Renderer() {
            // Runs on the GL thread with a current context, which the queries in GLESInfo need;
            // view changes and the listener call are therefore posted to the UI thread.
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                try {
                    GLESInfo info = new GLESInfo();
                    info.getOpenGLImplementationInfo();

                    final JSONObject glInfo = GLES20Renderer.getGLInfo(info);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                ViewGroup parent = activity.findViewById(android.R.id.content);
                                if (parent != null) {
                                    // Removes the probe view before calling back, so the listener
                                    // runs with the content view already restored.
                                    parent.removeView(sv);
                                }
                                listener.applyCallback(glInfo);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure while querying is logged and the view is removed; the listener
                    // is then never called.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup parent = activity.findViewById(android.R.id.content);
                            if (parent != null) {
                                parent.removeView(sv);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSurfaceChanged( GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {

            }
        });
        // The renderer is set before the view is added, since GLSurfaceView needs its renderer
        // before the surface is created. Adding is posted because views may only be changed on the
        // UI thread, so this method can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = activity.findViewById(android.R.id.content);
                if (parent != null) {
                    parent.addView(sv);
                }
            }
        });
    }
}
