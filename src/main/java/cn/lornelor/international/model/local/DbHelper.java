/*
 * Defines the schema of local.db as three tables, all created in onCreate, which SQLiteOpenHelper
 * runs once, when the database file does not exist yet. The DAOs in this package build their
 * queries from the table-name constants, so renaming a constant changes every query that uses it.
 */
package cn.lornelor.international.model.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：搜索历史、浏览历史、草稿
 */
public class DbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "local.db";
    /**
     * Raising this number is what makes SQLiteOpenHelper call onUpgrade on existing installs.
     * onCreate never runs again for them, so a table added only in onCreate never reaches them.
     */
    private static final int DB_VERSION = 1;

    // 搜索历史，同一类型下同一个词只留一条
    public static final String TABLE_SEARCH_HIS = "search_his";
    // 浏览历史，content 为 NewsItem 的 json
    public static final String TABLE_VIEWS_HIS = "views_his";
    // 草稿，content 为 NewsItem 的 json
    public static final String TABLE_DRAFT = "draft";

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE pair is what lets SearchHisDao use CONFLICT_REPLACE to keep one row per word
        // and type.
        db.execSQL("CREATE TABLE " + TABLE_SEARCH_HIS + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "search_item TEXT NOT NULL, "
                + "search_type INTEGER NOT NULL, "
                + "search_time INTEGER NOT NULL, "
                + "UNIQUE (search_item, search_type))");
        db.execSQL("CREATE TABLE " + TABLE_VIEWS_HIS + " ("
                + "id TEXT PRIMARY KEY, "
                + "content TEXT NOT NULL, "
                + "view_time INTEGER NOT NULL)");
        // dxnum_id is the only nullable column in these tables. A draft saved with no account id
        // stores NULL, and NULL never matches a "dxnum_id = ?" filter.
        db.execSQL("CREATE TABLE " + TABLE_DRAFT + " ("
                + "id TEXT PRIMARY KEY, "
                + "dxnum_id TEXT, "
                + "content TEXT NOT NULL, "
                + "update_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
