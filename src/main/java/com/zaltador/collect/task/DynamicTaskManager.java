package com.zaltador.collect.task;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs periodic tasks (the xlog upload) on one timer thread. stop() cancels every task started
 * so far; the next startTask starts a new timer.
 */
public class DynamicTaskManager {
    private static final DynamicTaskManager instance = new DynamicTaskManager();
    private Timer timer;

    public static DynamicTaskManager getInstance() {
        return instance;
    }

    public synchronized void startTask(TimerTask task, long initialDelay, long period) {
        if (timer == null) {
            timer = new Timer("collect-task", true);
        }
        timer.schedule(task, initialDelay, period);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
