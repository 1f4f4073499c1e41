/*
 * Stand-in for the maker's event library (com.dratetor.event.task.ThreadExecutors): UI posts the
 * task to the main looper, BACKGROUND runs it on a worker pool.
 */
package com.dratetor.event.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutors {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ThreadExecutors");
        t.setDaemon(true);
        return t;
    });

    public static void run(final ExecRunnable runnable, ThreadToken token) {
        if (token == ThreadToken.UI) {
            new Handler(Looper.getMainLooper()).post(runnable::execute);
        } else {
            BACKGROUND.execute(runnable::execute);
        }
    }
}
