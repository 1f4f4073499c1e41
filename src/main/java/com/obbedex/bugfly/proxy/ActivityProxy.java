package com.obbedex.bugfly.proxy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.entity.Context;
import com.obbedex.bugfly.entity.Principle;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Follows the app's activities once launched: which one is in front, when the app came to the
 * front and went away, and the scenes set by the game. Times are wall-clock milliseconds, 0 until
 * known.
 */
public class ActivityProxy extends Dockable implements Application.ActivityLifecycleCallbacks
{
	private final AtomicBoolean mRegistered = new AtomicBoolean(false);
	private volatile int mResumedCount;
	private volatile String mActivityName = "unknown";
	private volatile long mResumedTime;
	private volatile long mPausedTime;
	private volatile long mLoadingTime;
	private volatile int mClientScene = -1;

	/**
	 * The first principle comes after launch, when the app context is known.
	 */
	@ImportPoint(routine = Routine.SET_PRINCIPLE)
	public void onPrinciple(Principle principle)
	{
		android.content.Context context = Context.global().getApplicationContext();
		if (context instanceof Application && !mRegistered.getAndSet(true))
			((Application) context).registerActivityLifecycleCallbacks(this);
	}

	public boolean isForeground()
	{
		return mResumedCount > 0;
	}

	public String getActivityName()
	{
		return mActivityName;
	}

	public long getResumedTime()
	{
		return mResumedTime;
	}

	public long getPausedTime()
	{
		return mPausedTime;
	}

	/**
	 * How long the app stayed in front the last time it was there.
	 */
	public long getLastRunningPeriod()
	{
		return mPausedTime > mResumedTime ? mPausedTime - mResumedTime : 0;
	}

	/**
	 * From launch to the first activity in front.
	 */
	public long getLoadingTime()
	{
		return mLoadingTime;
	}

	/**
	 * No scene comes from the server here: -1, unset.
	 */
	public int getServerScene()
	{
		return -1;
	}

	public int getClientScene()
	{
		return mClientScene;
	}

	public void setClientScene(int scene)
	{
		mClientScene = scene;
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		mActivityName = activity.getClass().getName();
		if (mResumedCount++ == 0)
			mResumedTime = System.currentTimeMillis();
		if (mLoadingTime == 0)
			mLoadingTime = mResumedTime - Context.global().getStaticInfo().LaunchTime;
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
		if (--mResumedCount == 0)
			mPausedTime = System.currentTimeMillis();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

	@Override
	public void onActivityStarted(Activity activity) {}

	@Override
	public void onActivityStopped(Activity activity) {}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

	@Override
	public void onActivityDestroyed(Activity activity) {}
}
