/*
 * Reports uncaught Java exceptions. Each principle switches the exception listener on or off, and
 * the CRASH_OCCURRED routine hands over the thread and the throwable. A Java Error is filled in
 * and shipped synchronously as UPLOAD_ERROR only when CrashProxy's MARK_CRASHED answers true,
 * which happens for the first crash of the process; later crashes are dropped.
 */
package com.obbedex.bugfly.proxy;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ExitManager;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.core.listen.BugflyExceptionListener;
import com.obbedex.bugfly.entity.Error;
import com.obbedex.bugfly.entity.Principle;
import com.obbedex.bugfly.util.Toolkit;

/**
 * Turns an uncaught Java exception into a report and uploads it before the process goes on to
 * die.
 */
public class JavaCrashProxy extends Dockable
{
	@Override
	protected void plan()
	{
		establish(ServerProxy.class);
	}

	@ImportPoint(routine = Routine.SET_PRINCIPLE)
	public void onPrinciple(Principle principle)
	{
		// Applied on every principle, so capture follows the latest setting.
		BugflyExceptionListener.enable(principle.JavaEnabled);
	}

	/**
	 * Balances the ExitManager.inc() of the exception listener.
	 */
	@ImportPoint(routine = Routine.CRASH_OCCURRED)
	public void onCrashOccurred(Thread thread, Throwable throwable)
	{
		try
		{
			// Boolean.TRUE.equals treats a null answer as false instead of failing when it
			// unboxes.
			if (Boolean.TRUE.equals(instanceOf(CrashProxy.class).unloadSync(Routine.MARK_CRASHED)))
			{
				Error error = new Error(Error.CRASH_TYPE_JAVA);
				// For example, a thread named "worker" with id 42 becomes "worker(42)".
				error.threadName = thread.getName() + "(" + thread.getId() + ")";
				error.exceptionName = throwable.getClass().getName();
				// getMessage() may be null, and it is stored that way.
				error.message = throwable.getMessage();
				error.stack = Toolkit.toString(throwable);
				shipSync(Routine.UPLOAD_ERROR, error, null);
			}
		}
		finally
		{
			// Runs in finally, also for a dropped later crash or a failed upload, to balance the
			// listener's inc().
			ExitManager.global().dec();
		}
	}
}
