/*
 * Writes and reads search_his, and reads views_his, through the shared DbHelper. The table's
 * unique pair keeps one row per search word and type, and reads return the newest first. Views are
 * read in pages and decoded from JSON into NewsItem.
 */
package cn.lornelor.international.model.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.lornelor.international.model.mybeans.NewsItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史和浏览历史
 */
public class SearchHisDao {

    private DbHelper helper;
    private Gson gson = new Gson();

    SearchHisDao(DbHelper helper) {
        this.helper = helper;
    }

    /**
     * 保存搜索词；已有的同类型同词只更新时间，排到最前
     */
    public void insertOrReplaceSearchHis(String searchItem, int searchType) {
        ContentValues values = new ContentValues();
        values.put("search_item", searchItem);
        values.put("search_type", searchType);
        values.put("search_time", System.currentTimeMillis());
        // When the word and type already exist, REPLACE deletes the old row and inserts a new one,
        // so both search_time and _id move to the newest values.
        helper.getWritableDatabase().insertWithOnConflict(DbHelper.TABLE_SEARCH_HIS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 某一类型的搜索历史，新的在前
     */
    public List<SearchHis> getSearchHistory(int searchType) {
        List<SearchHis> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT search_item, search_type, search_time FROM " + DbHelper.TABLE_SEARCH_HIS
                        + " WHERE search_type = ? ORDER BY search_time DESC, _id DESC",
                new String[]{String.valueOf(searchType)});
        try {
            while (cursor.moveToNext()) {
                list.add(new SearchHis(cursor.getString(0), cursor.getInt(1), cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void deleteItemHis(int searchType, String searchItem) {
        // Matches the word exactly, including case. Rows of other types that hold the same word
        // are left untouched.
        helper.getWritableDatabase().delete(DbHelper.TABLE_SEARCH_HIS, "search_type = ? AND search_item = ?",
                new String[]{String.valueOf(searchType), searchItem});
    }

    public void deleteSearchHisByType(int searchType) {
        helper.getWritableDatabase().delete(DbHelper.TABLE_SEARCH_HIS, "search_type = ?",
                new String[]{String.valueOf(searchType)});
    }

    /**
     * 浏览历史，新的在前；page 从 1 开始
     */
    public ArrayList<NewsItem> getViewsHis(int page, int pageSize) {
        ArrayList<NewsItem> list = new ArrayList<>();
        // Page 0 or 1 gives offset 0, and page 2 with pageSize 20 gives offset 20.
        int offset = Math.max(page - 1, 0) * pageSize;
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT content FROM " + DbHelper.TABLE_VIEWS_HIS + " ORDER BY view_time DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(pageSize), String.valueOf(offset)});
        try {
            while (cursor.moveToNext()) {
                // Gson returns null for a stored JSON null, and such rows are skipped.
                NewsItem item = gson.fromJson(cursor.getString(0), NewsItem.class);
                if (item != null) {
                    list.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
