/*
 * Counts open journal entries and defers process termination until they are done: callers admit
 * work with inc(), finish it with dec() and request termination with exit(). The count and the
 * exit request share one AtomicInteger, so each update sees both together. exit() kills at once
 * when no entries are open; otherwise dec() kills when the count reaches zero, and waitEmpty()
 * blocks on the same object until then.
 */
package com.obbedex.bugfly.core;

import android.os.Process;

import com.obbedex.bugfly.log.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * ExitManager 负责 SDK 生命周期终止
 *
 */
public class ExitManager {

    private static final ExitManager sJournalProxy = new ExitManager();

    /**
     * mJournalCount outline:
     * ------------------------------------------------------------------
     * | bit  |-- 31 ...... 29 --|-- 28 ......  0 --|
     * | desc |    exit bits     |   journal count  |
     * ------------------------------------------------------------------
     */
    private final AtomicInteger mJournalCount = new AtomicInteger(0);

    /**
     * Low 29 bits, 536870911. Example: with count 2, exit() makes 0x20000002; two dec() calls
     * leave 0x20000000, count bits zero with exit bits set, so the process is killed.
     */
    private static final int JCNT_MASK = (1 << 29) - 1;

    private static final int EXIT_MASK = ~JCNT_MASK;

    private static final int EXIT_FLAG = 1 << 29;

    private ExitManager() {}

    public static ExitManager global() { return sJournalProxy; }

    /**
     * 日志计数自减
     */
    public void dec() {
        int count = mJournalCount.decrementAndGet();
        if ((count & JCNT_MASK) != 0) return;
        if ((count & EXIT_MASK) != 0) {
            Logger.inner("exit when all journal cleared");
            Process.killProcess(Process.myPid());
            System.exit(1);
        } else {
            synchronized (mJournalCount) {
                mJournalCount.notifyAll();
            }
        }
    }

    public void exit() {
        int count = mJournalCount.getAndAdd(EXIT_FLAG);
        // A second exit() backs out its own flag, so the exit bits never hold more than one flag.
        if ((count & EXIT_MASK) != 0) {
            mJournalCount.getAndAdd(-EXIT_FLAG);
        }
        if ((count & JCNT_MASK) == 0) {
            Logger.inner("exit immediately");
            Process.killProcess(Process.myPid());
            System.exit(1);
        } else {
            Logger.inner("exit as journal cleared.");
        }
    }

    /**
     * 日志计数自增
     *
     * @return 是否可以提交新的计数
     */
    public boolean inc() {
        if ((mJournalCount.get() & EXIT_FLAG) != 0) return false;
        mJournalCount.getAndIncrement();
        return true;
    }

    /**
     * 等待计数器清零
     */
    public void waitEmpty() {
        while ((mJournalCount.get() & JCNT_MASK) > 0) {
            synchronized (mJournalCount) {
                try {
                    if ((mJournalCount.get() & JCNT_MASK) > 0) mJournalCount.wait();
                } catch (InterruptedException err) {
                }
            }
        }
        Logger.inner(ExitManager.class, "finished waiting.");
    }
}
