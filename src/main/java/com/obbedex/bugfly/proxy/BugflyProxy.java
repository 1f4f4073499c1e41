package com.obbedex.bugfly.proxy;

import com.obbedex.bugfly.Boost;
import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.core.TaskQueue;
import com.obbedex.bugfly.core.listen.BugflyAnrListener;
import com.obbedex.bugfly.core.listen.BugflyExceptionListener;
import com.obbedex.bugfly.core.listen.BugflySignalListener;
import com.obbedex.bugfly.entity.Context;
import com.obbedex.bugfly.entity.StaticInfo;
import com.obbedex.bugfly.util.ApplicationToolkit;
import com.obbedex.bugfly.util.DeviceToolkit;

/**
 * Starts and ends the SDK. Launch fills the process facts and sends LAUNCH to PrincipleProxy,
 * whose first principle turns capture on and uploads the user info.
 */
public class BugflyProxy extends Dockable
{
	private static final BugflyProxy sBugflyProxy = new BugflyProxy();

	public static BugflyProxy global()
	{
		return sBugflyProxy;
	}

	/**
	 * False without an app context.
	 */
	public boolean launch()
	{
		Context context = Context.global();
		android.content.Context appContext = context.getApplicationContext();
		if (appContext == null)
			return false;

		StaticInfo staticInfo = context.getStaticInfo();
		staticInfo.LaunchTime = System.currentTimeMillis();
		staticInfo.AppVersion = ApplicationToolkit.getVersion();
		staticInfo.AppLabel = ApplicationToolkit.getApplicationLabel();
		staticInfo.DeviceId = DeviceToolkit.getAndroidId(appContext);
		context.systemPut("BugflyVersion", Boost.version);

		establish(PrincipleProxy.class);
		ship(Routine.LAUNCH);
		return true;
	}

	/**
	 * Stops capture and the plugins; the SDK cannot be launched again in this process.
	 */
	public static void release()
	{
		BugflyExceptionListener.enable(false);
		BugflyAnrListener.enable(false);
		BugflySignalListener.enable(false);
		instanceOf(PrincipleProxy.class).deinitialize();
		TaskQueue.global().stop();
	}
}
