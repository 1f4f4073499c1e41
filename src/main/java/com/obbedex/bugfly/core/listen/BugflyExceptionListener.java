/*
 * Captures uncaught Java exceptions by installing instances as the default uncaught exception
 * handler, each chaining to whatever default it replaced. Enabling starts a single-thread
 * scheduler that checks the default handler at once and then every 10 seconds. If that handler is
 * not this class, the check pushes a new instance and installs all of them. Disabling unwinds the
 * stack from the top and marks the rest omitted so they only forward crashes. It then stops the
 * scheduler. Both paths and the periodic check hold the stack's monitor.
 */
package com.obbedex.bugfly.core.listen;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ExitManager;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.core.StateHelper;
import com.obbedex.bugfly.log.Logger;
import com.obbedex.bugfly.proxy.JavaCrashProxy;

import java.util.Stack;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BugflyExceptionListener implements Thread.UncaughtExceptionHandler
{
    private static final int STATE_ENABLED = 1;
    private static final int STATE_DISABLED = 2;

    private static final StateHelper sStateHelper = new StateHelper(STATE_DISABLED);

    /**
     * Instances in the order they were pushed, oldest at the bottom; the top one is expected to be
     * the current default.
     */
    private static final Stack<BugflyExceptionListener> sHandlers = new Stack<>();

    private static Thread.UncaughtExceptionHandler sSystemHandler;

    private static ScheduledExecutorService sScheduledService;
    private static ScheduledFuture sScheduledFuture;

    /**
     * The default seen at install time; crashes are forwarded to it and a forced uninstall
     * restores it.
     */
    private Thread.UncaughtExceptionHandler mBackupHandler;
    private boolean mInstalled = false;
    /**
     * Set by every uninstall, cleared by a repeat install; while set, the instance only forwards
     * crashes.
     */
    private boolean mOmitted = false;

    public static void enable(boolean enable)
    {
        sStateHelper.change(enable ? STATE_ENABLED : STATE_DISABLED);
    }

    public void install ()
    {
        synchronized (this)
        {
            if (!mInstalled)
            {
                //备份原来的异常处理器
                mBackupHandler = Thread.getDefaultUncaughtExceptionHandler();
                // 记录系统的异常处理器
                if (mBackupHandler != null && mBackupHandler.getClass().getName().startsWith("com.android.internal.os.RuntimeInit$") && sSystemHandler == null)
                {
                    // The platform default is recognised by its class name prefix, and only the
                    // first instance to see it records it.
                    Logger.inner(BugflyExceptionListener.class, "got system ueh: %s", mBackupHandler.getClass().getName());
                    sSystemHandler = mBackupHandler;
                }
                Thread.setDefaultUncaughtExceptionHandler(this);

                Logger.inner(BugflyExceptionListener.class, "UEH install %s->%s", mBackupHandler, BugflyExceptionListener.class.getName());

                mInstalled = true;
            }
            else
            {
                mOmitted = false;
            }
        }
    }

    public boolean uninstall (boolean force)
    {
        synchronized (this)
        {
            mOmitted = true;

            // Without force only the omitted mark is set, so the instance stays chained but passes
            // crashes straight on.
            if (!force)
            {
                return false;
            }
            else
            {
                // Restores only while this instance is the default, since setting its backup
                // otherwise would remove whatever handler was installed over it.
                if (Thread.getDefaultUncaughtExceptionHandler() == this)
                {
                    Thread.setDefaultUncaughtExceptionHandler(mBackupHandler);
                    Logger.inner("UEH recover %s->%s", BugflyExceptionListener.class.getName(), mBackupHandler);
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        Logger.w("java crash caught");

        // a handler left installed after capture was turned off only passes the crash on
        if (mOmitted)
        {
            if (mBackupHandler != null)
            {
                mBackupHandler.uncaughtException(t, e);
            }
            return;
        }

        ExitManager.global().inc();

        // When the runtime calls this on the crashing thread, the trace is the current call chain.
        // If one instance's backup is another instance, the nested call finds two frames of this
        // class and returns without reporting or forwarding.
        StackTraceElement[] stacks = t.getStackTrace();
        boolean inFtcrash = false;

        // stop if this handler already appears more than once on the stack
        for (StackTraceElement stack : stacks)
        {
            String className = stack.getClassName();
            if (className.equals(BugflyExceptionListener.class.getName()))
            {
                if (inFtcrash)
                {
                    return;
                }
                else
                {
                    inFtcrash = true;
                }
            }
        }

        // Reporting is synchronous, so it completes before the backup handler runs.
        Dockable.instanceOf(JavaCrashProxy.class).unloadSync(Routine.CRASH_OCCURRED, t, e);

        //将异常交给原来的异常处理器处理.
        if (mBackupHandler != null)
        {
            mBackupHandler.uncaughtException(t, e);
        }
    }

    static
    {
        sStateHelper.register(STATE_ENABLED, previous ->
        {
            synchronized (sHandlers)
            {
                sScheduledService = Executors.newSingleThreadScheduledExecutor();

                // On re-enable, earlier instances are still marked installed, so this only clears
                // their omitted flag; the check below then finds a foreign default and pushes a
                // new instance.
                for (BugflyExceptionListener handler : sHandlers)
                {
                    handler.install();
                }
                // 定时（10s）检查一次
                sScheduledFuture = sScheduledService.scheduleAtFixedRate(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        synchronized (sHandlers)
                        {
                            // A check that was waiting on the lock when disable nulled the service
                            // exits here instead of reinstalling.
                            if (sScheduledService == null)
                            {
                                return;
                            }

                            Thread.UncaughtExceptionHandler eh = Thread.getDefaultUncaughtExceptionHandler();
                            Class cl = eh == null ? null : eh.getClass();

                            // The class comparison is exact, so a null default also pushes a new
                            // instance. Since the stack starts empty, the first check at delay 0
                            // pushes one unless an instance is already the default.
                            if (cl != BugflyExceptionListener.class)
                            {
                                Logger.inner(BugflyExceptionListener.class, "got UEH %s, replace it", cl);
                                BugflyExceptionListener handler = new BugflyExceptionListener();

                                sHandlers.push(handler);
                            }
                            // 安装异常处理器
                            for (BugflyExceptionListener handler : sHandlers)
                            {
                                handler.install();
                            }
                        }
                    }
                }, 0, 10, TimeUnit.SECONDS);
            }

            return STATE_ENABLED;
        });

        sStateHelper.register(STATE_DISABLED, previous ->
        {
            synchronized (sHandlers)
            {
                Logger.inner("current ueh: %s", Thread.getDefaultUncaughtExceptionHandler());

                // Pops from the top: with [A, B] and B the default, B restores A and then A
                // restores its own backup. If another handler C was set over B, B's forced
                // uninstall fails, B is pushed back and the loop stops.
                while (sHandlers.size() > 0)
                {
                    BugflyExceptionListener handler = sHandlers.pop();
                    if (!handler.uninstall(true))
                    {
                        sHandlers.push(handler);
                        break;

                    }
                }

                if (sHandlers.size() == 0)
                {
                    Logger.inner("all ueh uninstalled");
                }
                else
                {
                    Logger.inner(sHandlers.size() +" handler(s) left");
                    for (BugflyExceptionListener handler : sHandlers)
                    {
                        handler.uninstall(false);
                    }
                }

                Logger.inner("current ueh: %s", Thread.getDefaultUncaughtExceptionHandler());

                // cancel(false) does not interrupt a check blocked on the lock; that check returns
                // once it sees the service nulled here.
                sScheduledFuture.cancel(false);
                sScheduledFuture = null;
                sScheduledService.shutdown();
                sScheduledService = null;
            }

            return STATE_DISABLED;
        });
    }
}
