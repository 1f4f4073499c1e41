package com.obbedex.bugfly.proxy;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.entity.Context;
import com.obbedex.bugfly.entity.Principle;

/**
 * Opens the SDK's database once the app context is known and hands it to the database modules
 * (DATABASE_OPEN).
 */
public class DatabaseProxy extends Dockable
{
	private static final String DATABASE_NAME = "bugfly.db";
	private static final int DATABASE_VERSION = 1;

	private volatile SQLiteDatabase mDb;

	/**
	 * The first principle after launch opens the database. The modules get the principle first,
	 * so that what they do on opening (such as resending stored reports) uses its settings.
	 */
	@ImportPoint(routine = Routine.SET_PRINCIPLE)
	public void onPrinciple(Principle principle)
	{
		if (mDb == null)
		{
			shipSync(Routine.SET_PRINCIPLE, principle);
			open();
		}
	}

	public boolean isOpend()
	{
		return mDb != null;
	}

	/**
	 * Opens the database on the first call that has an app context; null without one.
	 */
	public synchronized SQLiteDatabase open()
	{
		if (mDb == null)
		{
			android.content.Context context = Context.global().getApplicationContext();
			if (context == null)
				return null;

			mDb = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION)
			{
				@Override
				public void onCreate(SQLiteDatabase db)
				{
					// the modules create their tables on DATABASE_OPEN
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
				{
				}
			}.getWritableDatabase();
			log("database opened");
			shipSync(Routine.DATABASE_OPEN, mDb);
		}
		return mDb;
	}
}
