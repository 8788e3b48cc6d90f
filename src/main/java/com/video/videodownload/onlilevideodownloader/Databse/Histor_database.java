/*
 * Stores visited pages in one SQLite table of title and link rows, keyed by an autoincrement id.
 * Each method opens the database, runs one insert, delete or query, and closes it again, so
 * callers need no setup or teardown. Rows are appended, read back newest first, deleted by link,
 * or all cleared at once.
 */
package com.video.videodownload.onlilevideodownloader.Databse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Visited pages, one row per titled page load.
 */
public class Histor_database extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "history.db";
    public static final String TABLE_HISTORY = "history";

    public Histor_database(Context context) {
        // Schema version 1; onCreate runs only when the database file does not exist yet.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising even after deletes, which the "id DESC" order relies on
        // to list the newest visit first.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Newest first.
    public List<History_model> getAllVisitedPages() {
        List<History_model> pages = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Columns are requested as title then link, matching the indexes 0 and 1 read below.
        Cursor cursor = db.query(TABLE_HISTORY, new String[]{"title", "link"}, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            History_model model = new History_model();
            model.title = cursor.getString(0);
            model.link = cursor.getString(1);
            pages.add(model);
        }
        cursor.close();
        db.close();
        return pages;
    }

    public void addPageToHistory(History_model model) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", model.title);
        values.put("link", model.link);
        // Nothing stops the same link from being inserted again; each visit is its own row.
        db.insert(TABLE_HISTORY, null, values);
        db.close();
    }

    // Removes every row with this address.
    public void deleteFromHistory(String link) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_HISTORY, "link = ?", new String[]{link});
        db.close();
    }

    public void clearHistory() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row, and new ids carry on from the old count.
        db.delete(TABLE_HISTORY, null, null);
        db.close();
    }
}
