/*
 * Reports ANRs. Each principle switches the ANR listener on or off. Each trace path that the
 * GOT_ANR routine delivers becomes an ANR Error, with the trace text as its stack and the trace
 * file zipped as anr.zip as an attachment. That Error is shipped synchronously as UPLOAD_ERROR
 * inside an ExitManager inc()/dec() pair.
 */
package com.obbedex.bugfly.proxy;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ExitManager;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.core.listen.BugflyAnrListener;
import com.obbedex.bugfly.entity.Error;
import com.obbedex.bugfly.entity.Principle;
import com.obbedex.bugfly.util.PackageToolkit;
import com.obbedex.bugfly.util.Toolkit;

import java.io.File;

/**
 * Reports the ANR trace files the ANR listener sees.
 */
public class AnrProxy extends Dockable
{
	@Override
	protected void plan()
	{
		establish(ServerProxy.class);
	}

	@ImportPoint(routine = Routine.SET_PRINCIPLE)
	public void onPrinciple(Principle principle)
	{
		// Every principle reapplies the switch, so a later principle can turn ANR capture off
		// again.
		BugflyAnrListener.enable(principle.AnrEnabled);
	}

	/**
	 * The trace text becomes the stack; the file also goes along zipped.
	 */
	@ImportPoint(routine = Routine.GOT_ANR)
	public void onAnr(String tracePath)
	{
		// When inc() refuses, the ANR is dropped before the trace is read, and no dec() follows
		// because the try block is never entered.
		if (!ExitManager.global().inc())
			return;
		try
		{
			File trace = new File(tracePath);
			StringBuilder stack = new StringBuilder();
			// Every line is kept, each one ending with '\n'.
			Toolkit.openFile(trace, (line) -> {
				stack.append(line).append('\n');
				return true;
			});
			Error error = new Error(Error.CRASH_TYPE_ANR);
			error.stack = stack.toString();
			error.addAttach(PackageToolkit.getValueByZipFile("anr.zip", trace));
			shipSync(Routine.UPLOAD_ERROR, error, null);
		}
		finally
		{
			// dec() runs in finally so that a failing read or upload still balances the inc().
			ExitManager.global().dec();
		}
	}
}
