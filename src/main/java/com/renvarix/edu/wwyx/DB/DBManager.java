/*
 * Caches response JSON in the cache table of the database opened by DBHelper, keyed by url, with
 * the save time stored in time. Each method locks on this instance, opens the database and closes
 * it before returning. Because of this, the shared db field is not relied on between calls.
 */
package com.renvarix.edu.wwyx.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvarix.edu.wwyx.App;

public class DBManager{
    private DBHelper dbHelper;
    private SQLiteDatabase db;

    public DBManager() {
        this.dbHelper = new DBHelper(App.getContext());
    }
    public synchronized  void insertData(String url, String json){
        db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", url);
        contentValues.put("data", json);
        contentValues.put("time", System.currentTimeMillis());
        // replace inserts the row; if the row conflicts with a unique constraint of the table, it
        // replaces the existing row instead.
        db.replace("cache", null, contentValues);
        db.close();
    }

    public String getData(String url){
        String json = "";
        synchronized (this){
            db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM cache WHERE URL = ?", new String[]{url});
            while (cursor.moveToNext()){
                // Returns an empty string when no row matches. If several rows match, the data of
                // the last row read wins.
                json = cursor.getString(cursor.getColumnIndex("data"));
            }
            cursor.close();
            db.close();
        }
        return json;
    }

}
