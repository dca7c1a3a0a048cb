/*
 * SQLite-backed queue of pending analytics events: rows are appended in insertion order, read
 * oldest first, and removed by an id cut-off, with a size cap enforced on each insert.
 */
package cn.lornelor.international.shence.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * 待上报事件的缓存库：events(_id, data)，data 为一条事件的 json
 */
class SensorsDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "sensorsdata.db";
    private static final int DB_VERSION = 1;
    static final String TABLE_EVENTS = "events";

    SensorsDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses a deleted one, so ordering by _id is
        // insertion order and an id cut-off cannot catch a newer row.
        db.execSQL("CREATE TABLE " + TABLE_EVENTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 存一条事件，超过 maxCount 条时丢掉最早的
     *
     * @return 存后的条数
     */
    int addEvent(String data, int maxCount) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("data", data);
        db.insert(TABLE_EVENTS, null, values);
        int count = count();
        // Example: with maxCount 10000 and 10001 rows after the insert, the single oldest row is
        // deleted and 10000 is returned.
        if (count > maxCount) {
            db.execSQL("DELETE FROM " + TABLE_EVENTS + " WHERE _id IN (SELECT _id FROM " + TABLE_EVENTS
                    + " ORDER BY _id ASC LIMIT ?)", new Object[]{count - maxCount});
            count = maxCount;
        }
        return count;
    }

    int count() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_EVENTS, null);
        try {
            // COUNT(*) yields a row even for an empty table; the fallback returns 0 if the cursor
            // has none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 最早的 limit 条事件：ids 与 datas 一一对应
     */
    void queryEvents(int limit, List<Long> ids, List<String> datas) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, data FROM " + TABLE_EVENTS
                + " ORDER BY _id ASC LIMIT ?", new String[]{String.valueOf(limit)});
        try {
            // Rows are appended to the caller's lists, which are not cleared first, so pass empty
            // lists to keep ids and data paired by index.
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                datas.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * 删除已上报的事件（_id 不大于 lastId 的）
     */
    void deleteEvents(long lastId) {
        getWritableDatabase().delete(TABLE_EVENTS, "_id <= ?", new String[]{String.valueOf(lastId)});
    }
}
