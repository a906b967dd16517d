/*
 * Opens the visit-record SQLite database under the caller's name and version, with the default
 * cursor factory.
 */
package com.caldanor.vista.yn.module.main.my.font;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The visit-record database: table timetablecode(times, pageCode), one row per visit of a page.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both columns are varchar(64) text, so times is stored as a string.
        db.execSQL("create table timetablecode(times varchar(64), pageCode varchar(64))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version drops the table and recreates it empty, so all stored visits are
        // lost on upgrade.
        db.execSQL("drop table if exists timetablecode");
        onCreate(db);
    }
}
