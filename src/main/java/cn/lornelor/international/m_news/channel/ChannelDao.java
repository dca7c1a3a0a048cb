/*
 * Stores the user's channel list in one SQLite table, each row holding a channel's Gson JSON with
 * its id and list index. Every access goes through db(), which makes the table if absent, so no
 * schema step is needed first. saveUserChannel only inserts, so saving twice without
 * deleteAllChannel in between keeps both sets of rows, with repeated sort values.
 */
package cn.lornelor.international.m_news.channel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.lornelor.international.model.mybeans.Channel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户频道表：ChannelActivity 编辑后的频道按顺序保存，content 为 Channel.ResultBean 的 json
 */
public class ChannelDao {

    public static final String TABLE_CHANNEL = "user_channel";

    private SQLiteOpenHelper helper;
    private Gson gson = new Gson();

    public ChannelDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // CREATE TABLE IF NOT EXISTS runs on every call, so the first read or write on a fresh
        // database makes the table and later calls change nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "channel_id TEXT, "
                + "sort INTEGER NOT NULL, "
                + "content TEXT NOT NULL)");
        return db;
    }

    /**
     * 删除保存的全部频道
     */
    public void deleteAllChannel() {
        db().delete(TABLE_CHANNEL, null, null);
    }

    /**
     * 按保存的顺序取用户频道，没有保存过时为空
     */
    public List<Channel.ResultBean> getUserChannel() {
        List<Channel.ResultBean> channels = new ArrayList<>();
        // Rows come back by sort ascending and each content string is parsed back into a
        // ResultBean; an empty table gives an empty list.
        Cursor cursor = db().rawQuery("SELECT content FROM " + TABLE_CHANNEL + " ORDER BY sort", null);
        try {
            while (cursor.moveToNext()) {
                channels.add(gson.fromJson(cursor.getString(0), Channel.ResultBean.class));
            }
        } finally {
            cursor.close();
        }
        return channels;
    }

    /**
     * 按列表顺序保存用户频道
     */
    public void saveUserChannel(List<Channel.ResultBean> channels) {
        SQLiteDatabase db = db();
        // One transaction covers the whole list: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
        db.beginTransaction();
        try {
            for (int i = 0; i < channels.size(); i++) {
                Channel.ResultBean channel = channels.get(i);
                ContentValues values = new ContentValues();
                values.put("channel_id", channel.getChannelId());
                // The list index becomes sort, so channels [A, B, C] are stored as 0, 1, 2 and
                // read back in that order.
                values.put("sort", i);
                values.put("content", gson.toJson(channel));
                db.insert(TABLE_CHANNEL, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
