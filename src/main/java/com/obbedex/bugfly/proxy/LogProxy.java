/*
 * Keeps recent user log entries in memory and renders them as text. onUserLog appends an entry and
 * then drops the oldest ones, so the list stays within 256 entries and 30720 characters of message
 * text. loadLog formats whatever is held at that moment. Both methods lock on the instance, so a
 * read does not interleave with an append or a trim.
 */
package com.obbedex.bugfly.proxy;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ExitManager;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.entity.Principle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

public class LogProxy extends Dockable
{
	@ImportPoint(routine = Routine.USER_LOG)
	public void onUserLog(int level, String tag, String msg)
	{
		synchronized(this)
		{
			LogRecord record = new LogRecord();
			record.date = new Date();
			record.level = level;
			record.tag = tag;
			record.msg = msg;
			ExitManager.global().dec();

			mRecords.add(record);
			// Only message characters count toward the size limit; the date, level and tag are not
			// included.
			mTotalLength += msg.length();

			// Entries arrive one at a time, so at most one entry is dropped here.
			if (mRecords.size() > MAX_USER_LOG_COUNT)
				mTotalLength -= mRecords.removeFirst().msg.length();

			// The oldest entries go until the text fits in 30720 characters, but the newest entry
			// always stays, so a single 40000-character message is kept on its own.
			while (mTotalLength > MAX_USER_LOG_SIZE && mRecords.size() > 1)
				mTotalLength -= mRecords.removeFirst().msg.length();
		}
	}

	@ImportPoint(routine = Routine.SET_PRINCIPLE)
	public void onSetPrinciple(Principle principle)
	{
	}

	public String loadLog()
	{
		synchronized(this)
		{
			// The capacity covers the message text plus one newline per entry; the date and tag
			// prefixes make the builder grow past it.
			StringBuilder builder = new StringBuilder(mTotalLength + mRecords.size());
			LogRecord record;

			for (Iterator<LogRecord> iterator = mRecords.iterator() ; iterator.hasNext() ;)
			{
				record = iterator.next();
				// Levels outside 0..4 (the agent passes 0..6 through) take the nearest tag. A newline
				// inside a message becomes a newline plus 25 spaces, the width of the bracketed date,
				// so continuation lines line up after it.
				builder.append(String.format("%s%c %s %s", mLogDateFormat.format(record.date), LEVEL_TAG[Math.max(0, Math.min(record.level, LEVEL_TAG.length - 1))], record.tag, record.msg).replace("\n", LOG_DATE_TAG));
				builder.append('\n');
			}

			return builder.toString();
		}
	}

	private final LinkedList<LogRecord> mRecords = new LinkedList<>();
	private int mTotalLength = 0;
	private static final int MAX_USER_LOG_COUNT = 256;
	private static final int MAX_USER_LOG_SIZE = 30 * 1024;
	private static final SimpleDateFormat mLogDateFormat = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss.SSS]", Locale.CHINA);
	private static final char LEVEL_TAG[] = { 'V', 'D', 'I', 'W', 'E' };
	private static final String LOG_DATE_TAG = "\n                         ";

	private static class LogRecord
	{
		Date date;
		int level;
		String tag;
		String msg;
	}
}
