package com.obbedex.bugfly.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.proxy.DatabaseProxy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dockable that keeps items of type T in one table of the SDK's database. DatabaseProxy
 * delivers DATABASE_OPEN; an operation before that opens the database itself, and without an app
 * context it does nothing (queries give null).
 */
public abstract class DatabaseModule<T> extends Dockable {

    private volatile SQLiteDatabase mDb;

    public abstract void initTableColumns(Map<String, String> nameToSqlType);

    protected abstract ContentValues getContentValues(T item, Class<?> type);

    public abstract String getTableName();

    @Override
    protected void initialize() {
        instanceOf(DatabaseProxy.class).establish(this);
    }

    /**
     * Creates the table if needed and keeps the database.
     */
    @ImportPoint(routine = Routine.DATABASE_OPEN)
    public void onOpen(SQLiteDatabase db) {
        Map<String, String> columns = new LinkedHashMap<>();
        initTableColumns(columns);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" (");
        for (Map.Entry<String, String> column : columns.entrySet()) {
            sql.append(column.getKey()).append(' ').append(column.getValue()).append(", ");
        }
        sql.setLength(sql.length() - 2);
        db.execSQL(sql.append(')').toString());
        mDb = db;
    }

    private SQLiteDatabase db() {
        if (mDb == null) {
            instanceOf(DatabaseProxy.class).open();
        }
        return mDb;
    }

    /**
     * Inserts the item, replacing a row with the same key.
     */
    public boolean insertOne(T item) {
        SQLiteDatabase db = db();
        ContentValues values = getContentValues(item, item.getClass());
        return db != null && values != null
                && db.insertWithOnConflict(getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public int update(ContentValues values, String where, String... args) {
        SQLiteDatabase db = db();
        return db == null ? 0 : db.update(getTableName(), values, where, args);
    }

    public Cursor query(String[] columns, String limit, String selection, String... args) {
        SQLiteDatabase db = db();
        return db == null ? null : db.query(getTableName(), columns, selection, args, null, null, null, limit);
    }

    public int deleteOne(String where) {
        SQLiteDatabase db = db();
        return db == null ? 0 : db.delete(getTableName(), where, null);
    }
}
