/*
 * Turns native crash directories into Error reports and hands each one to ServerProxy through
 * UPLOAD_ERROR. onCheckStaleCrash sweeps a base directory for leftover crash folders and deletes
 * any folder without crash.ini. onCrashOccurred handles a new crash only once CrashProxy answers
 * MARK_CRASHED with true, and then calls ExitManager.waitEmpty. Both paths reach
 * doHandleNativeCrashDir, which keeps the ExitManager count raised while parseCrash reads
 * crash.ini, the two backtrace files and tombstone.zip. onPrinciple switches
 * BugflySignalListener's logcat and native handling from the settings.
 */
package com.obbedex.bugfly.proxy;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ExitManager;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.core.listen.BugflySignalListener;
import com.obbedex.bugfly.entity.Error;
import com.obbedex.bugfly.entity.Principle;
import com.obbedex.bugfly.util.PackageToolkit;
import com.obbedex.bugfly.util.Toolkit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NativeCrashProxy extends Dockable
{
	@Override
	protected void plan()
	{
		establish(ServerProxy.class);
	}

	/**
	 * Takes a folder name, not a path, and rebuilds the directory through BugflySignalListener,
	 * which is why callers pass file.getName().
	 */
	private void doHandleNativeCrashDir(String tombstone)
	{
		// Lock the exit mutex until the crash was sent to the server successfully.
		ExitManager.global().inc();

		// Retrieve the native crash directory from the tombstone name.
		File nativeCrashDir = BugflySignalListener.getNativeCrashDir(tombstone);

		// Check the existance for native crash directory.
		if (nativeCrashDir != null)
		{
			Error error = parseCrash(nativeCrashDir);
			if (error != null)
			{
				// The tombstone name travels along so that ServerProxy can delete the crash folder
				// after it stores an error whose crashType is 1.
				shipSync(Routine.UPLOAD_ERROR, error, tombstone);
			}
		}
		ExitManager.global().dec();
	}

	@ImportPoint(routine = Routine.CHECK_STALE_CRASH)
	public void onCheckStaleCrash(String path)
	{
		File root = new File(path);
		if (!root.exists() || !root.isDirectory())
		{
			log("dump files base dir not exits.");
			return;
		}

		File[] files = root.listFiles();
		if (files == null || files.length == 0)
			return;

		for (File file : files)
		{
			// check the crash info file, if not exists, remove uncompleted log.
			File crashFile = Toolkit.getFileUnderDirectory(file, "crash.ini", false);
			if (crashFile.exists())
			{
				doHandleNativeCrashDir(file.getName());
			}
			else
			{
				log("There is no crash.ini under " + file);
				Toolkit.deleteFile(file);
			}
		}
	}

	@ImportPoint(routine = Routine.CRASH_OCCURRED)
	public void onCrashOccurred(String crashDir)
	{
		// Any result other than Boolean.TRUE, including null, skips the crash.
		if (!Boolean.TRUE.equals(instanceOf(CrashProxy.class).unloadSync(Routine.MARK_CRASHED)))
			return;

		doHandleNativeCrashDir(crashDir);

		// Waits all dockables' persist operations to complete.
		ExitManager.global().waitEmpty();
	}

	@ImportPoint(routine = Routine.SET_PRINCIPLE)
	public void onPrinciple(Principle principle)
	{
		BugflySignalListener.enableLogcat(principle.LogcatEnabled);
		BugflySignalListener.enable(principle.NativeEnabled);
	}

	private Error parseCrash(File crashDir)
	{
		if (crashDir == null)
		{
			log("Got an empty crash dir.");
			return null;
		}

		log("Start handle native crash happened at: " + crashDir.getName());

		File crashInfoFile = Toolkit.getFileUnderDirectory(crashDir, "crash.ini");
		if (crashInfoFile == null)
			log("There is no crash.ini under " + crashDir.getAbsolutePath());

		Map<String, String> crashInfo = parseCrashIni(crashInfoFile);
		log(crashInfo.toString());
		Error ret = Error.fromNativeCrash(crashInfo);

		// One builder is reused for both files; clearing it after each file keeps the
		// backtrace.txt text out of symbolStack.
		StringBuilder stack = new StringBuilder();

		// read backtrace.txt and backtrace_opt.txt
		File backtraceFile = Toolkit.getFileUnderDirectory(crashDir, "backtrace.txt");
		Toolkit.openFile(backtraceFile, (line) -> {
			stack.append(line);
			stack.append("\n");
			return true;
          });

        ret.stack = stack.toString();
		stack.setLength(0);

		File backtrace_optFile = Toolkit.getFileUnderDirectory(crashDir, "backtrace_opt.txt");
		Toolkit.openFile(backtrace_optFile, (line) -> {
            stack.append(line);
            stack.append("\n");
            return true;
          });
        ret.symbolStack = stack.toString();
		stack.setLength(0);

		// add tombstone.zip to attachments
        ret.addAttach(PackageToolkit.getValueByZipFileRecursive("tombstone.zip", crashDir));

		return ret;
	}

	/**
	 * Splits each line on a colon with optional spaces around it and keeps only lines with exactly
	 * two parts. For example, "signal : 11" gives key signal and value 11, while "time: 12:30"
	 * yields three parts and is dropped. A repeated key keeps its last value.
	 */
	private Map<String, String> parseCrashIni(File crashInfoFile)
	{
		Map<String, String> crashInfo = new HashMap<>();

		Toolkit.openFile(crashInfoFile, (line) ->
		{
			String[] items = line.split("\\s*:\\s*");
			if (items.length == 2)
			{
				crashInfo.put(items[0].trim(), items[1].trim());
			}
			return true;
		});

		return crashInfo;
	}

	public static native void test();
}
