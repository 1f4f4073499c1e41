/*
 * Content provider over one SQLite table of text key/value rows, keyed by fKey. query passes the
 * caller's projection, selection and sort order straight to the readable database. insert and the
 * static insertData both write with replace-on-conflict, so a row with an existing key overwrites
 * it. Both paths share one lazily built helper held in a static field. delete and update change
 * nothing and return 0.
 */
package sdk.proxy.component.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

/**
 * Shares device ids (rows of fKey, fValue; values RSA-encrypted by the caller) with the maker's other
 * apps. The SDK writes through insertData; other apps read through query.
 */
class FtProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        // The uri is never inspected: every query reads TABLE whatever path it names, with no
        // grouping or having clause.
        return DbHelper.get(context!!).readableDatabase.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        values ?: return null
        insertData(context!!, values)
        return uri
    }

    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    private class DbHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE $TABLE ($COLUMN_KEY TEXT PRIMARY KEY, $COLUMN_VALUE TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }

        companion object {
            private var instance: DbHelper? = null

            @Synchronized
            fun get(context: Context): DbHelper = instance ?: DbHelper(context.applicationContext).also { instance = it }
        }
    }

    companion object {
        private const val DB_NAME = "ft_provider.db"
        const val TABLE = "ft_data"
        const val COLUMN_KEY = "fKey"
        const val COLUMN_VALUE = "fValue"

        /** Writes one row; a row with the same fKey is replaced. */
        @JvmStatic
        fun insertData(context: Context, values: ContentValues) {
            DbHelper.get(context).writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }
}
