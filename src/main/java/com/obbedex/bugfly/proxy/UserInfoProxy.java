/*
 * Sends one user info upload per process. The first SET_PRINCIPLE triggers UPLOAD_USER_INFO with
 * type 1, and onUpdateUserInfo builds a UserInfo of that type and ships it to ServerProxy, which
 * posts it.
 */
package com.obbedex.bugfly.proxy;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.entity.Principle;
import com.obbedex.bugfly.entity.UserInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public class UserInfoProxy extends Dockable
{
	@ImportPoint(routine = Routine.SET_PRINCIPLE)
	public void onPrinciple(Principle principle)
	{
		// getAndSet lets only the first call through, even when broadcasts arrive concurrently.
		if (!mInited.getAndSet(true))
			unload(Routine.UPLOAD_USER_INFO, 1, true);
	}

	@ImportPoint(routine = Routine.UPLOAD_USER_INFO)
	public void onUpdateUserInfo(int type, boolean immediate)
	{
		UserInfo userInfo = new UserInfo(type);
		ship(Routine.UPLOAD_USER_INFO, userInfo);
	}

	@Override
	protected void plan()
	{
		establish(ServerProxy.class);
	}

	private AtomicBoolean mInited = new AtomicBoolean(false);
}
