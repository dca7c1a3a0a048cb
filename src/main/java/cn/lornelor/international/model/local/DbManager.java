/*
 * Lazily builds one process-wide DbHelper and the DAOs that use it. Every DAO handed out shares
 * that helper, so they all work on the same open database.
 */
package cn.lornelor.international.model.local;

import android.content.Context;

import cn.lornelor.international.m_news.channel.ChannelDao;

/**
 * 本地数据库的入口，取各表的 Dao
 */
public class DbManager {

    private static volatile DbManager instance;

    private DbHelper helper;
    private SearchHisDao searchHisDao;
    private DraftDao draftDao;

    private DbManager(Context context) {
        // The application context keeps the singleton from holding on to whatever Activity first
        // called getInstance.
        helper = new DbHelper(context.getApplicationContext());
        searchHisDao = new SearchHisDao(helper);
        draftDao = new DraftDao(helper);
    }

    /**
     * Uses double-checked locking on a volatile field. Only the first caller's context is used,
     * and contexts passed later are ignored.
     */
    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }

    public SearchHisDao getSearchHisDao() {
        return searchHisDao;
    }

    public DraftDao getDraftDao() {
        return draftDao;
    }

    /**
     * Unlike the other DAOs, a new ChannelDao is built on each call, but it still wraps the shared
     * helper.
     */
    public ChannelDao getChannelDao() {
        return new ChannelDao(helper);
    }
}
