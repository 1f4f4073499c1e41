/*
 * Holds the SDK's one live Principle settings object and keeps it in step with local setters and
 * with a Strategy sent by the server. Until LAUNCH sets mLoaded, changes only accumulate. After
 * that, each onSetPrinciple reapplies the server Strategy, which is loaded from
 * server_principle.bin on first use, and then ships a fresh copy on SET_PRINCIPLE so that
 * receivers do not share the live object. onServerPrinciple saves an incoming Strategy to that
 * file before applying it, so the Strategy survives a restart.
 */
package com.obbedex.bugfly.proxy;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.entity.Context;
import com.obbedex.bugfly.entity.Principle;
import com.obbedex.bugfly.log.Logger;
import com.obbedex.bugfly.packages.Strategy;
import com.obbedex.bugfly.util.DeviceToolkit;
import com.obbedex.bugfly.util.InputStreamHandler;
import com.obbedex.bugfly.util.OutputStreamHandler;
import com.obbedex.bugfly.util.OwnerHolder;
import com.obbedex.bugfly.util.Toolkit;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PrincipleProxy extends Dockable
{
	@Override
	protected void plan()
	{
		establish(ActivityProxy.class);
		establish(DatabaseProxy.class);
		establish(CrashProxy.class);
		establish(ServerProxy.class);
		establish(UserInfoProxy.class);
		establish(LogProxy.class);
	}

	@ImportPoint(routine = Routine.LAUNCH)
	public void onLaunch()
	{
		mLoaded = true;
		onSetPrinciple(mPrinciple);
	}

	@ImportPoint(routine = Routine.SERVER_PRINCIPLE)
	public void onServerPrinciple(Strategy strategy)
	{
		mLastPrincipleReachedAt = System.currentTimeMillis();

		Toolkit.openFile(getServerPrincipleFile(), (OutputStreamHandler) outputStream -> outputStream.write(strategy.toByteArray()));

		applyServerPrinciple(strategy);
		onSetPrinciple(mPrinciple);
	}

	@ImportPoint(routine = Routine.SET_PRINCIPLE)
	public void onSetPrinciple(Principle principle)
	{
		synchronized(this)
		{
			// onLaunch and prick pass mPrinciple itself; the identity check avoids copying it onto
			// itself.
			if (principle != mPrinciple)
				mPrinciple.copy(principle);
		}

		if (mLoaded)
		{
			// The server Strategy is applied after the local values, so its enable flag and URLs
			// override local settings on every broadcast.
			checkServerPrinciple();
			Principle copy = new Principle();
			copy.copy(mPrinciple);
			ship(Routine.SET_PRINCIPLE, copy);
		}
	}

	public void setUploadUrl(String url)
	{
		if (!Toolkit.isEmpty(url))
		{
			mPrinciple.UploadUrl = url;
			prick();
		}
	}

	public void setupLogcat(boolean enable)
	{
		mLogcatEnabledHolder.set(enable);
		mPrinciple.LogcatEnabled = mLogcatEnabledHolder.get();
		// Logcat is handed straight to Logger rather than going through prick.
		Logger.global().setup(mPrinciple);
	}

	public PrincipleProxy enableNative(boolean enable)
	{
		mPrinciple.NativeEnabled = enable;
		prick();
		return this;
	}

	public PrincipleProxy enableJava(boolean enable)
	{
		mPrinciple.JavaEnabled = enable;
		prick();
		return this;
	}

	public PrincipleProxy enableAnr(boolean enable)
	{
		mPrinciple.AnrEnabled = enable;
		prick();
		return this;
	}

	public PrincipleProxy enableLogcat(boolean enable)
	{
		String logcatEnabled = DeviceToolkit.getSystemProperty("debug.bugfly.log.force");

		// Setting the system property debug.bugfly.log.force to "true" forces logcat on, whatever
		// the caller asks for.
		if (logcatEnabled.equals("true"))
			enable = true;

		mLogcatEnabledHolder.ownerSet(enable);
		setupLogcat(enable);
		return this;
	}

	public void applyServerPrinciple(Strategy principle)
	{
		synchronized(this)
		{
			if (principle != null)
				mServerPrinciple = principle;

			// When called with null, the stored Strategy is reapplied; if nothing is stored,
			// mPrinciple is left untouched.
			if (mServerPrinciple != null)
			{
				// One server flag drives native, ANR and Java capture together.
				mPrinciple.NativeEnabled = mServerPrinciple.enable;
				mPrinciple.AnrEnabled = mServerPrinciple.enable;
				mPrinciple.JavaEnabled = mServerPrinciple.enable;

				// Later non-empty URLs win. With url and httpsUrl both set, UploadUrl ends as
				// httpsUrl, and httpsExpUrl beats all three.
				if (!Toolkit.isEmpty(mServerPrinciple.url))
					mPrinciple.UploadUrl = mServerPrinciple.url;

				if (!Toolkit.isEmpty(mServerPrinciple.expUrl))
					mPrinciple.UploadUrl = mServerPrinciple.expUrl;

				if (!Toolkit.isEmpty(mServerPrinciple.httpsUrl))
					mPrinciple.UploadUrl = mServerPrinciple.httpsUrl;

				if (!Toolkit.isEmpty(mServerPrinciple.httpsExpUrl))
					mPrinciple.UploadUrl = mServerPrinciple.httpsExpUrl;
			}
		}
	}

	/**
	 * Stays -1 until a server Strategy arrives; ServerProxy sends this value as
	 * strategylastUpdateTime.
	 */
	public long getLastPrincipleReachedAt()
	{
		return mLastPrincipleReachedAt;
	}

	private void checkServerPrinciple()
	{
		if (mServerPrinciple == null)
		{
			Strategy serverPrinciple = new Strategy();
			File file = getServerPrincipleFile();
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			Toolkit.openFile(file, (InputStreamHandler) inputStream ->
			{
				byte buffer[] = new byte[4096];
				int readBytes;
				while ((readBytes = inputStream.read(buffer)) > 0)
					byteArrayOutputStream.write(buffer, 0, readBytes);
			});

			// A missing or empty file leaves mServerPrinciple null, so the file is read again on
			// the next broadcast.
			if (byteArrayOutputStream.size() > 0)
			{
				serverPrinciple.from(byteArrayOutputStream.toByteArray());
				applyServerPrinciple(serverPrinciple);
			}
		}
		else
		{
			applyServerPrinciple(mServerPrinciple);
		}
	}

	private File getServerPrincipleFile()
	{
		Context context = Context.global();
		return Toolkit.getFileUnderDirectory(context.getApplicationContext().getFilesDir(), SERVER_PRINCIPLE_FILE_NAME, false);
	}

	private void prick()
	{
		unload(Routine.SET_PRINCIPLE, mPrinciple);
	}

	private final Principle mPrinciple = new Principle();
	private Strategy mServerPrinciple;
	private OwnerHolder<Boolean> mLogcatEnabledHolder = new OwnerHolder<>();
	private boolean mLoaded;
	private long mLastPrincipleReachedAt = -1;

	private static final String SERVER_PRINCIPLE_FILE_NAME = "server_principle.bin";
}
