/*
 * Process-wide executor, made lazily by global(), that runs plugin work on three named worker
 * threads; push() takes plain tasks, while relavate() and ship() wrap a Dockable call as a
 * Relavation or Box task. Every submission and stop() hold the instance lock, so each task is
 * either accepted before shutdown or refused with false. After stop(), global() keeps returning
 * the stopped instance, so all later pushes are refused.
 */
package com.obbedex.bugfly.core;

import com.obbedex.bugfly.log.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskQueue {

    private static final int EXECUTOR_POOL_SIZE = 3;

    private static final AtomicInteger sHiredWorkerCount = new AtomicInteger(1);

    /**
     * Each new worker thread takes the next number, starting at BUGFLY-WORKER-1.
     */
    private final ScheduledExecutorService mExecutor = Executors.newScheduledThreadPool(EXECUTOR_POOL_SIZE, r -> {
            Thread thread = new Thread(r);
            thread.setName("BUGFLY-WORKER-" + sHiredWorkerCount.getAndIncrement());
            return thread;
    });

    private static TaskQueue sGlobalQueue = null;

    private TaskQueue() {}

    private boolean checkRunnable(Runnable runnable) {
        if (isStopped()) {
            Logger.inner("[TaskQueue] Async handler was closed, should not post task.");
            return false;
        }
        if (null == runnable) {
            Logger.inner("[TaskQueue] empty task.");
            return false;
        }
        return true;
    }

    public static TaskQueue global() {
        synchronized (TaskQueue.class) {
            if (null == sGlobalQueue) {
                sGlobalQueue = new TaskQueue();
            }
            return sGlobalQueue;
        }
    }

    public boolean isStopped() {
        synchronized (this) {
            return mExecutor.isShutdown();
        }
    }

    /**
     * 提交任务
     *
     * @param runnable 任务
     */
    public boolean push(Runnable runnable) {
        synchronized (this) {
            return push(runnable, 0);
        }
    }

    /**
     * 提交延时任务
     *
     * @param runnable 任务
     * @param delay    延时
     */
    public boolean push(Runnable runnable, long delay) {
        synchronized (this) {
            if (!checkRunnable(runnable)) return false;
            try {
                // A delay of zero or less runs as soon as a worker is free; a positive delay is in
                // milliseconds.
                if (delay <= 0) {
                    mExecutor.execute(runnable);
                } else {
                    mExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
                }
                return true;
            } catch (Exception e) {
                Logger.inner(e);
                return false;
            }
        }
    }

    public void relavate(Dockable dockable, int routineNo, long delay, Object... args) {
        push(new Relavation(dockable, routineNo, args), delay);
    }

    public void relavate(Dockable dockable, int routineNo, Object... args) {
        push(new Relavation(dockable, routineNo, args));
    }

    public void ship(Dockable from, Dockable to, int routineNo, Object... args) {
        push(new Box(from, to, routineNo, args));
    }

    /**
     * 停止运行线程
     */
    public void stop() {
        synchronized (this) {
            if (!mExecutor.isShutdown()) {
                Logger.inner("[TaskQueue] closed.");
                // shutdownNow() interrupts running tasks and drops queued and scheduled ones.
                mExecutor.shutdownNow();
            }
        }
    }
}
