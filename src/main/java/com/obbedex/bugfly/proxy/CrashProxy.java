package com.obbedex.bugfly.proxy;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Puts the crash catchers under the principle, and lets only the first crash of the process be
 * handled.
 */
public class CrashProxy extends Dockable
{
	@Override
	protected void plan()
	{
		PrincipleProxy principleProxy = instanceOf(PrincipleProxy.class);
		principleProxy.establish(JavaCrashProxy.class);
		principleProxy.establish(NativeCrashProxy.class);
		principleProxy.establish(AnrProxy.class);
		principleProxy.establish(CustomExceptionProxy.class);
	}

	/**
	 * @return true for the first crash of the process
	 */
	@ImportPoint(routine = Routine.MARK_CRASHED)
	public Boolean onMarkCrashed()
	{
		return !mCrashed.getAndSet(true);
	}

	private final AtomicBoolean mCrashed = new AtomicBoolean(false);
}
