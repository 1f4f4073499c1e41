/*
 * Content provider used only to capture the application context at process start, so
 * getApplicationContext returns null until onCreate has run. query, getType, insert, delete and
 * update do nothing and return null or 0, so the provider serves no data.
 */
package com.jalvivel.foundation.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Keeps the application context: Android creates this provider (declared in the manifest) before
 * the Application's onCreate.
 */
public class GlobalProvider extends ContentProvider {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    @Override
    public boolean onCreate() {
        // Calling getApplicationContext keeps the application-wide context rather than one tied to
        // a component, so the static field does not hold an activity.
        applicationContext = getContext().getApplicationContext();
        // Returning true tells the system the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
