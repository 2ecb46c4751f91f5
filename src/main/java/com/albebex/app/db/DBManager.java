package com.albebex.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history in SQLite: rows of (name, type), newest first; a name searched again moves to
 * the front instead of being listed twice.
 */
public class DBManager {

    private static final String DB_NAME = "history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "history";

    private final DBHelper helper;
    private SQLiteDatabase db;

    public DBManager(Context context) {
        helper = new DBHelper(context);
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    public void insert(Historys history) {
        db.delete(TABLE, "type = ? AND name = ?", new String[]{history.type, history.name});
        ContentValues values = new ContentValues();
        values.put("name", history.name);
        values.put("type", history.type);
        db.insert(TABLE, null, values);
    }

    /**
     * The rows of one type, newest first, or null when there are none.
     */
    public List<Historys> queryDataByType(String type) {
        Cursor cursor = db.query(TABLE, new String[]{"name", "type"}, "type = ?", new String[]{type},
                null, null, "_id DESC");
        List<Historys> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            Historys history = new Historys();
            history.name = cursor.getString(0);
            history.type = cursor.getString(1);
            list.add(history);
        }
        cursor.close();
        return list.isEmpty() ? null : list;
    }

    public void deleteOneData(int id) {
        db.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteAllData() {
        db.delete(TABLE, null, null);
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
