package com.quareria.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler of the main thread, shared by the library.
 */
public class MainHandler extends Handler {
    private static final MainHandler instance = new MainHandler();

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return instance;
    }
}
