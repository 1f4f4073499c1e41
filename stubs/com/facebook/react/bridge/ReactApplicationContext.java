/*
 * Stands in for React Native's Android library (no JS engine here): the React context built on the
 * application context, which native modules and view managers receive.
 */
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
