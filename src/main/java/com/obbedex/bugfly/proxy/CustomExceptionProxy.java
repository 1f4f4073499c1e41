package com.obbedex.bugfly.proxy;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ExitManager;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.entity.Error;
import com.obbedex.bugfly.entity.exception.CustomException;

/**
 * Uploads the exceptions game engines report through Boost.report.
 */
public class CustomExceptionProxy extends Dockable
{
	@Override
	protected void plan()
	{
		establish(ServerProxy.class);
	}

	/**
	 * ServerProxy balances Boost.report's ExitManager.inc() after the upload (crash type above 2);
	 * an unknown engine type (null) is balanced here.
	 */
	@ImportPoint(routine = Routine.CUSTOM_EXCEPTION)
	public void onCustomException(CustomException exception)
	{
		if (exception == null)
		{
			log("unknown engine exception type");
			ExitManager.global().dec();
			return;
		}

		Error error = new Error(exception.type);
		error.time = exception.time;
		error.threadName = exception.thread;
		error.exceptionName = exception.getException();
		error.message = exception.getMessage();
		error.stack = exception.getStack();
		error.values.put("category", exception.getCategory());
		shipSync(Routine.UPLOAD_ERROR, error, null);
	}
}
