/*
 * Stores drafts as rows of the draft table, keyed by the item's id. Each row holds the item
 * serialized to JSON by Gson, plus the current account id and a timestamp. addDraft creates a row,
 * updateDraft rewrites the content and time but keeps the owner, and deleteDraft removes the row
 * and its local media files. Reads parse the stored JSON, fill in articleId from the row id when
 * it is missing, and map the result to NewsItem for a single draft or to DXHNewsItem for a page.
 */
package cn.lornelor.international.model.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.lornelor.international.bean.DXHNewsItem;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大象号草稿：id 以 "draft_" 开头，按大象号 id 归属，内容存 NewsItem 的 json
 */
public class DraftDao {

    private DbHelper helper;
    private Gson gson = new Gson();

    DraftDao(DbHelper helper) {
        this.helper = helper;
    }

    /**
     * Builds the full row. update_time is the moment of this call, which is what puts a freshly
     * saved draft at the head of getDraftByPage.
     */
    private ContentValues toValues(NewsItem newsItem) {
        ContentValues values = new ContentValues();
        values.put("id", newsItem.getId());
        // The owner is whatever id SharePreferenceU holds when the draft is saved.
        values.put("dxnum_id", SharePreferenceU.getDxhId());
        values.put("content", gson.toJson(newsItem));
        values.put("update_time", System.currentTimeMillis());
        return values;
    }

    public boolean addDraft(NewsItem newsItem) {
        if (newsItem == null || TextUtils.isEmpty(newsItem.getId())) {
            return false;
        }
        // id is the primary key, so adding an id that already exists fails. insert then returns
        // -1, and this method returns false.
        return helper.getWritableDatabase().insert(DbHelper.TABLE_DRAFT, null, toValues(newsItem)) != -1;
    }

    public boolean updateDraft(NewsItem newsItem) {
        if (newsItem == null || TextUtils.isEmpty(newsItem.getId())) {
            return false;
        }
        ContentValues values = toValues(newsItem);
        // Dropping the owner column leaves the draft with the account that first added it, even if
        // another account is active now.
        values.remove("dxnum_id");
        // Returns false when no row has this id, because update never creates a row.
        return helper.getWritableDatabase().update(DbHelper.TABLE_DRAFT, values, "id = ?",
                new String[]{newsItem.getId()}) > 0;
    }

    /**
     * 删除草稿及其保存的封面、视频文件
     */
    public boolean deleteDraft(String id, String coverPath, String videoPath) {
        // The files are deleted first and regardless of the id, so a blank id still removes the
        // cover and video from disk.
        deleteFile(coverPath);
        deleteFile(videoPath);
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return helper.getWritableDatabase().delete(DbHelper.TABLE_DRAFT, "id = ?", new String[]{id}) > 0;
    }

    private void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // Directories and paths that do not exist are skipped, and a failed delete is ignored.
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * 按 id 取草稿；dxnumId 不为空时只取该大象号的
     */
    public NewsItem getDraftById(String id, String dxnumId) {
        String sql = "SELECT content FROM " + DbHelper.TABLE_DRAFT + " WHERE id = ?";
        String[] args;
        // With a blank dxnumId, a draft from any owner matches. Otherwise a draft that belongs to
        // another account reads as absent, and the method returns null.
        if (TextUtils.isEmpty(dxnumId)) {
            args = new String[]{id};
        } else {
            sql += " AND dxnum_id = ?";
            args = new String[]{id, dxnumId};
        }
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
        try {
            if (cursor.moveToFirst()) {
                // Parsing throws if the stored text is not a JSON object.
                JsonObject object = JsonParser.parseString(cursor.getString(0)).getAsJsonObject();
                // 草稿的 id 即文章 id（同列表），再次保存时按它更新这条草稿
                if (!object.has("articleId")) {
                    object.addProperty("articleId", id);
                }
                return gson.fromJson(object, NewsItem.class);
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * 草稿列表，最近修改的在前；dxnumId 为空时取全部；page 从 1 开始
     */
    public List<DXHNewsItem> getDraftByPage(String dxnumId, int page, int pageSize) {
        List<DXHNewsItem> list = new ArrayList<>();
        // Page 1 or lower starts at row 0. For example, page 3 with pageSize 10 skips 20 rows.
        int offset = Math.max(page - 1, 0) * pageSize;
        String sql = "SELECT id, content FROM " + DbHelper.TABLE_DRAFT;
        String[] args;
        if (TextUtils.isEmpty(dxnumId)) {
            args = new String[]{String.valueOf(pageSize), String.valueOf(offset)};
        } else {
            sql += " WHERE dxnum_id = ?";
            // Bind values follow the order of the placeholders: the WHERE value comes before LIMIT
            // and OFFSET, so dxnumId must lead the array.
            args = new String[]{dxnumId, String.valueOf(pageSize), String.valueOf(offset)};
        }
        sql += " ORDER BY update_time DESC LIMIT ? OFFSET ?";
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                JsonElement element = JsonParser.parseString(cursor.getString(1));
                // Rows whose JSON is not an object, such as an array or null, are skipped instead
                // of failing the whole page, so a page can hold fewer than pageSize items.
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject object = element.getAsJsonObject();
                // 草稿的 id 即列表里的文章 id
                if (!object.has("articleId")) {
                    object.addProperty("articleId", cursor.getString(0));
                }
                list.add(gson.fromJson(object, DXHNewsItem.class));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
