/*
 * Opens the app's SQLite cache file through SQLiteOpenHelper and, when the file is first created,
 * builds one table of text data and an integer time keyed by url.
 */
package com.renvarix.edu.wwyx.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local cache database: one row of answer data per address.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "wwyx_cache.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is the primary key, so the table holds at most one row per url.
        db.execSQL("CREATE TABLE cache (url TEXT PRIMARY KEY, data TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
