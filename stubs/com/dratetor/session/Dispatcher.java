/*
 * Stand-in for the maker's session library (com.dratetor.session.Dispatcher): a serial queue that
 * runs the enqueued calls one after another, in order, on its own thread. A call that throws is
 * logged and the queue goes on.
 */
package com.dratetor.session;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Dispatcher {
    private final ExecutorService queue = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Dispatcher");
        t.setDaemon(true);
        return t;
    });

    public void enqueue(final Call call) {
        queue.execute(() -> {
            try {
                call.execute();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }
}
